/* Part of the stand-in for the app's backend server: its in-memory data (catalogue, accounts, orders, payments,
 * notices, files) and the seed it starts with. All access happens under the Store's own lock. */
package backend;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Store {

    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter SN = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    static final long MINUTE = 60_000L;
    static final long DAY_MS = 24 * 60 * MINUTE;
    /** Most receiving addresses one order may have (MainEntity.receive_num_max). */
    static final int RECEIVE_MAX = 8;
    static final String SERVICE_TEL = "400-0000000000";

    // ------------------------------------------------------------------ records

    static final class City {
        String id, name, province, pinyin;
        boolean hot;
        int factorPct;
        double lat, lng;
    }

    static final class CarType {
        String id, title;
        int kind;
        City city;
        int loadKg;
        double len, wid, hei, volume;
        long startCents, perKmCents;
        int startKm;
    }

    /** A catalogue entry with an id, a title, a text and a price (goods types, insurance, extra needs, reasons). */
    static final class Item {
        String id, title, desc;
        long cents;

        Item(String id, String title, String desc, long cents) {
            this.id = id;
            this.title = title;
            this.desc = desc;
            this.cents = cents;
        }
    }

    static final class CouponTpl {
        String id;
        long cents, minCents;
        int validDays;
    }

    static final class Driver {
        int id;
        String name, mobile, carNumber, avatarFile;
        City city;
        double lat, lng;
        float scoreSum;
        int scoreCount, doneCount;
        String busySn;
    }

    static final class Notice {
        String id;
        /** 0 = to everybody. */
        int uid;
        String title, description, detail;
        long time;
        /** 1 system, 2 order. */
        int type;
    }

    static final class User {
        int id;
        String mobile, salt, pwdHash, openid, deviceToken;
        String nick = "", sex = "", avatar = "", realName = "", idNum = "";
        long balance;
        long created;
        final List<Flow> flows = new ArrayList<>();
        final Map<String, UserCoupon> coupons = new LinkedHashMap<>();
        final Set<String> readNotices = new HashSet<>();
    }

    static final class UserCoupon {
        CouponTpl tpl;
        long claimed, expires;
        /** The order that used it, or null. */
        String usedBy;
    }

    static final class Flow {
        long time;
        String title;
        long cents;
        boolean recharge;
    }

    static final class Sms {
        String code;
        long expires;
    }

    /** A priced, not yet confirmed order (temporary_id). */
    static final class Quote {
        String id;
        int uid;
        City city;
        CarType car;
        boolean specified;
        Item goods;
        String goodsTitle;
        List<JsonObject> points;
        double distanceM;
        String weight, length, width, height;
        Item safe;
        int useType;
        String useTime;
        List<Item> extras = new ArrayList<>();
        String couponId;
        String orderSn;
        long created;
    }

    static final class Order {
        String sn;
        int uid;
        Quote q;
        String contactMan, contactMobile, note;
        int peopleNum;
        /** 0 unpaid, 1 waiting for a driver, 2 taken, 3 done, -1 cancelled. */
        int status;
        int payType;
        long tipCents;
        boolean urgent;
        Driver driver;
        float star;
        Item cancelReason;
        long created, paidAt, takenAt, doneAt;
        /** Newest first: {time, text}. */
        final List<String[]> steps = new ArrayList<>();
        /** The driver's way (lat,lng pairs) and how far along it he is, in metres. */
        final List<double[]> way = new ArrayList<>();
        double travelled;
    }

    static final class Payment {
        String sn;
        /** "order", "tip" or "recharge". */
        String kind;
        int uid;
        long cents;
        int payType;
        String orderSn;
        boolean paid;
        long created;
    }

    // ------------------------------------------------------------------ data

    final SecureRandom random = new SecureRandom();
    final Map<String, City> cities = new LinkedHashMap<>();
    final List<CarType> cars = new ArrayList<>();
    final List<Item> goodsTypes = new ArrayList<>();
    final List<Item> safes = new ArrayList<>();
    final List<Item> extras = new ArrayList<>();
    final List<Item> cancelReasons = new ArrayList<>();
    final List<CouponTpl> coupons = new ArrayList<>();
    final List<Driver> drivers = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    /** temporary_id of a WeChat sign-in without a bound mobile -> openid. */
    final Map<String, String> wxPending = new HashMap<>();
    final Map<String, Quote> quotes = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Payment> payments = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();

    private int nextUserId = 10001;
    private int nextNoticeId = 1;

    Store() {
        seed();
    }

    // ------------------------------------------------------------------ helpers

    /** Wall-clock time read through java.time, so a test host that fakes System's clock for app code doesn't move it. */
    static long now() {
        return java.time.Clock.systemUTC().millis();
    }

    static String time(long ms) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZONE).format(MINUTES);
    }

    static String money(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    static String signedMoney(long cents) {
        return (cents >= 0 ? "+" : "-") + money(Math.abs(cents));
    }

    /** Yuan text -> cents; null when it is no amount. */
    static Long cents(String yuan) {
        try {
            BigDecimal d = new BigDecimal(yuan.trim());
            if (d.scale() > 2) d = d.setScale(2, RoundingMode.HALF_UP);
            return d.movePointRight(2).longValueExact();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** "晋城" and "晋城市" both find the city; null when it is not served. */
    City city(String name) {
        if (name == null) return null;
        String n = name.trim();
        if (n.isEmpty()) return null;
        City c = cities.get(n);
        if (c == null) c = cities.get(n + "市");
        if (c == null) {
            for (City x : cities.values()) {
                if (x.id.equals(n)) return x;
            }
        }
        return c;
    }

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    static String digest(String algorithm, String text) {
        try {
            return hex(MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new serial number: prefix + time + 4 random digits, unique among the given keys. */
    String serial(String prefix, Map<String, ?> taken) {
        String sn;
        do {
            sn = prefix + LocalDateTime.now(ZONE).format(SN) + randomDigits(4);
        } while (taken.containsKey(sn));
        return sn;
    }

    // ------------------------------------------------------------------ accounts

    /** The signed-in user for access_token; answers 401 when it is empty or unknown. */
    User user(Req r) {
        String token = r.str("access_token");
        Integer uid = token.isEmpty() ? null : tokens.get(token);
        User u = uid == null ? null : users.get(uid);
        if (u == null) throw new ApiError(401, "请先登录");
        return u;
    }

    /** The signed-in user, or null for a guest (empty token); an unknown token still answers 401. */
    User userOrGuest(Req r) {
        if (r.str("access_token").isEmpty()) return null;
        return user(r);
    }

    User byMobile(String mobile) {
        for (User u : users.values()) {
            if (mobile.equals(u.mobile)) return u;
        }
        return null;
    }

    User byOpenid(String openid) {
        for (User u : users.values()) {
            if (openid.equals(u.openid)) return u;
        }
        return null;
    }

    User newUser(String mobile) {
        User u = new User();
        u.id = nextUserId++;
        u.mobile = mobile;
        u.created = now();
        u.nick = mobile == null ? "微信用户" : "用户" + mobile.substring(mobile.length() - 4);
        users.put(u.id, u);
        addNotice(u.id, 1, "欢迎加入", "注册成功，新人代金券已在优惠券中心等你领取",
                "欢迎使用同城货运！新用户可在“优惠券中心”领取多张代金券，下单时选择即可抵扣运费。如有疑问请拨打客服电话"
                        + SERVICE_TEL + "。");
        return u;
    }

    String issueToken(User u) {
        String token = randomHex(16);
        tokens.put(token, u.id);
        return token;
    }

    void setPassword(User u, String password) {
        u.salt = randomHex(8);
        u.pwdHash = digest("SHA-256", u.salt + password);
    }

    boolean checkPassword(User u, String password) {
        return u.pwdHash != null && u.pwdHash.equals(digest("SHA-256", u.salt + password));
    }

    void addFlow(User u, String title, long cents, boolean recharge) {
        Flow f = new Flow();
        f.time = now();
        f.title = title;
        f.cents = cents;
        f.recharge = recharge;
        u.flows.add(f);
    }

    Notice addNotice(int uid, int type, String title, String description, String detail) {
        Notice n = new Notice();
        n.id = String.valueOf(nextNoticeId++);
        n.uid = uid;
        n.type = type;
        n.title = title;
        n.description = description;
        n.detail = detail;
        n.time = now();
        notices.add(n);
        return n;
    }

    // ------------------------------------------------------------------ files

    String saveUpload(String filename, byte[] data) {
        String ext = "";
        if (filename != null) {
            int dot = filename.lastIndexOf('.');
            if (dot >= 0 && filename.length() - dot <= 6) ext = filename.substring(dot).toLowerCase();
        }
        if (ext.isEmpty()) ext = sniffExt(data);
        String name = "upload_" + randomHex(8) + ext;
        files.put(name, data);
        return name;
    }

    private static String sniffExt(byte[] d) {
        if (d.length > 3 && (d[0] & 0xff) == 0x89 && d[1] == 'P') return ".png";
        if (d.length > 2 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8) return ".jpg";
        if (d.length > 3 && d[0] == 'G' && d[1] == 'I') return ".gif";
        return ".bin";
    }

    /** A small two-colour PNG (top band, bottom band), for the images the catalogue refers to. */
    static byte[] png(int w, int h, int top, int bottom) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            int c = y < h * 2 / 3 ? top : bottom;
            for (int x = 0; x < w; x++) {
                raw.write((c >> 16) & 0xff);
                raw.write((c >> 8) & 0xff);
                raw.write(c & 0xff);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x89);
        out.write('P');
        out.write('N');
        out.write('G');
        out.write(0x0d);
        out.write(0x0a);
        out.write(0x1a);
        out.write(0x0a);
        byte[] ihdr = new byte[13];
        putInt(ihdr, 0, w);
        putInt(ihdr, 4, h);
        ihdr[8] = 8;
        ihdr[9] = 2;
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) (v >>> 24);
        b[at + 1] = (byte) (v >>> 16);
        b[at + 2] = (byte) (v >>> 8);
        b[at + 3] = (byte) v;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] len = new byte[4];
        putInt(len, 0, data.length);
        out.write(len, 0, 4);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        byte[] c = new byte[4];
        putInt(c, 0, (int) crc.getValue());
        out.write(c, 0, 4);
    }

    // ------------------------------------------------------------------ seed

    private void seed() {
        city("140500", "晋城市", "山西省", "jincheng", true, 100, 35.4907, 112.8513);
        city("140100", "太原市", "山西省", "taiyuan", true, 120, 37.8706, 112.5489);
        city("140400", "长治市", "山西省", "changzhi", false, 100, 36.1953, 113.1163);
        city("110100", "北京市", "北京市", "beijing", true, 150, 39.9042, 116.4074);

        int[] colors = {0x4a90e2, 0x50b86c, 0xf5a623, 0xd0021b};
        String[] kinds = {"小面包车", "中面包车", "小货车", "中货车"};
        int[] loads = {500, 800, 1500, 3000};
        double[][] dims = {{1.8, 1.3, 1.1}, {2.7, 1.4, 1.2}, {4.2, 1.8, 1.8}, {5.2, 2.1, 2.1}};
        double[] volumes = {2.4, 4.5, 13.6, 22.9};
        long[] starts = {3000, 4500, 8000, 16000};
        int[] startKms = {5, 5, 5, 10};
        long[] perKm = {250, 350, 450, 600};
        int ci = 0;
        for (City c : cities.values()) {
            ci++;
            for (int k = 0; k < kinds.length; k++) {
                CarType t = new CarType();
                t.id = String.valueOf(ci * 10 + k + 1);
                t.kind = k + 1;
                t.title = kinds[k];
                t.city = c;
                t.loadKg = loads[k];
                t.len = dims[k][0];
                t.wid = dims[k][1];
                t.hei = dims[k][2];
                t.volume = volumes[k];
                t.startKm = startKms[k];
                // Whole yuan for the start price, tenths of a yuan per kilometre.
                t.startCents = Math.round(starts[k] * c.factorPct / 100.0 / 100.0) * 100;
                t.perKmCents = Math.round(perKm[k] * c.factorPct / 100.0 / 10.0) * 10;
                cars.add(t);
            }
        }
        for (int k = 0; k < kinds.length; k++) {
            files.put("car_" + (k + 1) + ".png", png(96, 64, colors[k], 0x333333));
            files.put("car_" + (k + 1) + "_box.png", png(96, 64, 0xeeeeee, colors[k]));
        }
        files.put("banner_1.png", png(160, 64, 0xff6317, 0xffffff));
        files.put("banner_2.png", png(160, 64, 0x38a3eb, 0xffffff));
        files.put("banner_3.png", png(160, 64, 0x50b86c, 0xffffff));

        String[] goods = {"日用百货", "家具家电", "建材装修", "食品生鲜", "办公用品", "其他"};
        for (int i = 0; i < goods.length; i++) goodsTypes.add(new Item(String.valueOf(i + 1), goods[i], "", 0));

        safes.add(new Item("1", "基础保障", "最高赔付1万元", 200));
        safes.add(new Item("2", "高额保障", "最高赔付3万元", 500));
        safes.add(new Item("3", "尊享保障", "最高赔付10万元", 1000));

        extras.add(new Item("1", "搬运服务", "司机协助搬运上下楼，30元/单", 3000));
        extras.add(new Item("2", "需要回单", "司机带回收货人签字的回单，10元/单", 1000));
        extras.add(new Item("3", "携带小推车", "司机自带小推车装卸，10元/单", 1000));
        extras.add(new Item("4", "全程拍照", "装货、卸货时拍照上传，5元/单", 500));

        String[] reasons = {"计划有变，暂时不需要用车", "司机迟迟未接单", "司机要求取消订单", "信息填写错误，重新下单", "其他原因"};
        for (int i = 0; i < reasons.length; i++) cancelReasons.add(new Item(String.valueOf(i + 1), reasons[i], "", 0));

        coupon("1", 500, 0, 7);
        coupon("2", 1000, 5000, 15);
        coupon("3", 2000, 10000, 30);
        coupon("4", 5000, 30000, 30);

        String[][] ds = {
                {"王师傅", "13934560001", "晋E·A1234", "晋城市"}, {"李师傅", "13934560002", "晋E·B5678", "晋城市"},
                {"张师傅", "13934560003", "晋A·C2468", "太原市"}, {"赵师傅", "13934560004", "晋A·D1357", "太原市"},
                {"刘师傅", "13934560005", "晋D·E8642", "长治市"}, {"陈师傅", "13934560006", "晋D·F9753", "长治市"},
                {"杨师傅", "13934560007", "京A·G1122", "北京市"}, {"黄师傅", "13934560008", "京B·H3344", "北京市"}};
        for (int i = 0; i < ds.length; i++) {
            Driver d = new Driver();
            d.id = i + 1;
            d.name = ds[i][0];
            d.mobile = ds[i][1];
            d.carNumber = ds[i][2];
            d.city = cities.get(ds[i][3]);
            d.lat = d.city.lat + (i % 2 == 0 ? 0.01 : -0.012);
            d.lng = d.city.lng + (i % 2 == 0 ? -0.015 : 0.01);
            d.scoreSum = 96f + i % 3;
            d.scoreCount = 20;
            d.doneCount = 120 + i * 7;
            d.avatarFile = "driver_" + d.id + ".png";
            files.put(d.avatarFile, png(48, 48, colors[i % colors.length], 0xffe0c0));
            drivers.add(d);
        }

        long t = now();
        Notice n1 = addNotice(0, 1, "平台上线公告", "同城货运平台正式上线，随叫随到，价格透明",
                "同城货运平台正式上线！提供小面包车、中面包车、小货车、中货车等多种车型，支持立即用车和预约用车，"
                        + "费用按里程计算，下单前即可看到预估价格。");
        n1.time = t - 10 * DAY_MS;
        Notice n2 = addNotice(0, 1, "新人专享优惠券", "新用户可在优惠券中心领取多张代金券",
                "新用户注册后可在“优惠券中心”领取5元无门槛券、满50减10、满100减20、满300减50代金券，"
                        + "领取后在有效期内下单即可使用。");
        n2.time = t - 5 * DAY_MS;
        Notice n3 = addNotice(0, 1, "安全运输提示", "贵重物品请购买货物保障服务",
                "运输贵重、易碎物品时，请在下单时选择货物保障服务，并如实填写货物信息。司机到达后请当面核对货物。");
        n3.time = t - DAY_MS;

        // A test account that has a password and some balance.
        User u = newUser("13800138000");
        u.nick = "测试用户";
        setPassword(u, "123456");
        u.balance = 20000;
        addFlow(u, "余额充值(支付宝)", 20000, true);
    }

    private void city(String id, String name, String province, String pinyin, boolean hot, int factor, double lat, double lng) {
        City c = new City();
        c.id = id;
        c.name = name;
        c.province = province;
        c.pinyin = pinyin;
        c.hot = hot;
        c.factorPct = factor;
        c.lat = lat;
        c.lng = lng;
        cities.put(name, c);
    }

    private void coupon(String id, long cents, long minCents, int days) {
        CouponTpl c = new CouponTpl();
        c.id = id;
        c.cents = cents;
        c.minCents = minCents;
        c.validDays = days;
        coupons.add(c);
    }

    /** The date of the given time, as yyyy-MM-dd. */
    static String day(long ms) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZONE).format(DAY);
    }
}
