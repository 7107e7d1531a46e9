/* Part of the stand-in for the app's backend server: module "Utils" (SMS codes, update check, configuration
 * pages, cities, charge standards, driver position, pay result), the web pages it serves, the map web
 * service's driving distance, and reading a multipart upload. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class UtilsModule {

    /** How long an SMS code stays valid. */
    static final long SMS_VALID_MS = 5 * Store.MINUTE;
    /** Driving distance = great-circle distance through the points x this road factor. */
    static final double ROAD_FACTOR = 1.3;
    /** Average driving speed for durations, metres per second (30 km/h). */
    static final double SPEED = 30000 / 3600.0;

    private static final String[][] PAGES = {
            {"user_treaty", "用户协议"}, {"privacy_policy", "隐私政策"}, {"consign_agreement", "货物托运协议"},
            {"about_us", "关于我们"}, {"server_terms", "服务条款"}, {"customer_center", "客服中心"},
            {"safe_note", "货物保障说明"}, {"recharge_note", "充值协议"}, {"charges", "收费标准说明"}};

    private UtilsModule() {
    }

    static Object handle(Store s, String action, Req r) {
        switch (action) {
            case "1001":
                return sendCode(s, r);
            case "1003":
                return update(r);
            case "1004":
                return configuration(r);
            case "1005":
                return allCities(s);
            case "1006":
                return hotCities(s);
            case "1007":
                return charges(s, r);
            case "1008":
                return OrderModule.driverPosition(s, r);
            case "1009":
                return Payments.verify(s, r);
            default:
                throw new ApiError(404, "未知的接口");
        }
    }

    // ------------------------------------------------------------------ SMS

    /** Types: 1 sign-in, 2 bind a phone, 3 forgotten password, 4 change phone. */
    private static Object sendCode(Store s, Req r) {
        String mobile = MemberModule.mobile(r);
        int type = r.integer("type", 0);
        if (type < 1 || type > 4) throw new ApiError(400, "验证码类型错误");
        if (type == 3 && s.byMobile(mobile) == null) throw new ApiError(1, "该手机号未注册");
        if (type == 4 && s.byMobile(mobile) != null) throw new ApiError(1, "该手机号已被注册");
        Store.Sms sms = new Store.Sms();
        sms.code = s.randomDigits(4);
        sms.expires = Store.now() + SMS_VALID_MS;
        s.sms.put(mobile + "#" + type, sms);
        s.lastSms.put(mobile, sms.code);
        System.out.println("[sms] " + mobile + " type " + type + " code " + sms.code);
        return null;
    }

    /**
     * Checks a code sent to the mobile for one of the types; consume = the code can't be used again.
     * Sign-in (1001) takes codes of type 1 or 2 and binding (1016) type 2 or 1, as the app's resend always asks type 1.
     */
    static void checkCode(Store s, String mobile, String code, boolean consume, int... types) {
        boolean expired = false;
        boolean any = false;
        for (int t : types) {
            String key = mobile + "#" + t;
            Store.Sms sms = s.sms.get(key);
            if (sms == null) continue;
            any = true;
            if (sms.expires < Store.now()) {
                expired = true;
                continue;
            }
            if (sms.code.equals(code)) {
                if (consume) s.sms.remove(key);
                return;
            }
        }
        if (!any) throw new ApiError(1, "请先获取验证码");
        throw new ApiError(1, expired ? "验证码已过期，请重新获取" : "验证码错误");
    }

    // ------------------------------------------------------------------ update, configuration, cities

    /** -1, 0, 1 comparing dotted versions by number ("1.10" > "1.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("[.\\-]");
        String[] y = b.split("[.\\-]");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? leadingNumber(x[i]) : 0;
            int q = i < y.length ? leadingNumber(y[i]) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    private static int leadingNumber(String s) {
        int n = 0;
        for (int i = 0; i < s.length() && Character.isDigit(s.charAt(i)) && i < 9; i++) n = n * 10 + (s.charAt(i) - '0');
        return n;
    }

    private static Object update(Req r) {
        String current = Backend.currentVersion();
        String sent = r.str("version");
        boolean upToDate = !sent.isEmpty() && compareVersions(sent, current) >= 0;
        return Json.obj("status", upToDate ? "0" : "1", "version", current,
                "url", r.base + "files/app-" + current + ".apk",
                "desc", "新版本" + current + "：\n1. 优化下单和支付流程\n2. 修复已知问题");
    }

    private static Object configuration(Req r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("tel", Store.SERVICE_TEL);
        for (String[] p : PAGES) {
            if (!"charges".equals(p[0])) m.put(p[0], r.base + "pages/" + p[0] + ".html");
        }
        return m;
    }

    private static Object allCities(Store s) {
        List<Object> out = new ArrayList<>();
        for (Store.City c : s.cities.values()) {
            out.add(Json.obj("id", c.id, "city", c.name, "province", c.province, "pinyin", c.pinyin));
        }
        return out;
    }

    private static Object hotCities(Store s) {
        List<Object> out = new ArrayList<>();
        for (Store.City c : s.cities.values()) {
            if (c.hot) out.add(Json.obj("id", c.id, "city", c.name));
        }
        return out;
    }

    private static Object charges(Store s, Req r) {
        Store.City city = s.city(r.need("city", "请选择城市"));
        if (city == null) throw new ApiError(1, "该城市暂未开通服务");
        List<Store.CarType> cars = OrderModule.carsOf(s, city);
        List<Object> car = new ArrayList<>();
        List<Object> byWeight = new ArrayList<>();
        List<Object> byVolume = new ArrayList<>();
        for (Store.CarType c : cars) {
            car.add(OrderModule.car(c, r.base));
            byWeight.add(Json.obj("title", c.loadKg + "公斤以内(" + c.title + ")", "money", Coupons.yuan(c.startCents),
                    "unit", "元起"));
            byVolume.add(Json.obj("title", java.math.BigDecimal.valueOf(c.volume).stripTrailingZeros().toPlainString()
                    + "方以内(" + c.title + ")", "money", Coupons.yuan(c.perKmCents), "unit", "元/公里"));
        }
        List<Object> goods = new ArrayList<>();
        goods.add(Json.obj("head", "按货物重量(起步价)", "child", byWeight));
        goods.add(Json.obj("head", "按货物体积(超里程费)", "child", byVolume));
        List<Object> extra = new ArrayList<>();
        String link = r.base + "pages/charges.html";
        for (Store.Item e : s.extras) extra.add(Json.obj("title", e.title, "desc", e.desc, "link_url", link));
        for (Store.Item e : s.safes) {
            extra.add(Json.obj("title", "货物保障-" + e.title, "desc", e.desc + "，" + Coupons.yuan(e.cents) + "元/单",
                    "link_url", link));
        }
        extra.add(Json.obj("title", "多点配送费", "desc", "每增加一个收货地址加收" + Coupons.yuan(OrderModule.EXTRA_POINT_CENTS)
                + "元", "link_url", link));
        return Json.obj("car", car, "goods", goods, "extra", extra);
    }

    // ------------------------------------------------------------------ distance

    /** Great-circle metres between two points. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Road metres through the {lat,lng} points in order. */
    static double roadMetres(List<double[]> points) {
        double sum = 0;
        for (int i = 1; i < points.size(); i++) {
            double[] a = points.get(i - 1), b = points.get(i);
            sum += metres(a[0], a[1], b[0], b[1]);
        }
        return Math.round(sum * ROAD_FACTOR);
    }

    /** "lng,lat" -> {lat,lng}; null when it is not a point. */
    private static double[] lngLat(String s) {
        String[] p = s.trim().split(",");
        if (p.length != 2) return null;
        try {
            double lng = Double.parseDouble(p[0].trim()), lat = Double.parseDouble(p[1].trim());
            if (Math.abs(lat) > 90 || Math.abs(lng) > 180) return null;
            return new double[]{lat, lng};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** GET /v3/direction/driving in the map web service's answer shape. */
    static JsonObject driving(Map<String, String> q) {
        JsonObject o = new JsonObject();
        if (q.getOrDefault("key", "").isEmpty()) {
            o.addProperty("status", "0");
            o.addProperty("info", "INVALID_USER_KEY");
            o.addProperty("infocode", "10001");
            return o;
        }
        List<double[]> pts = new ArrayList<>();
        double[] from = lngLat(q.getOrDefault("origin", ""));
        double[] to = lngLat(q.getOrDefault("destination", ""));
        boolean ok = from != null && to != null;
        if (ok) {
            pts.add(from);
            for (String w : q.getOrDefault("waypoints", "").split(";")) {
                if (w.trim().isEmpty()) continue;
                double[] p = lngLat(w);
                if (p == null) ok = false;
                else pts.add(p);
            }
            pts.add(to);
        }
        if (!ok) {
            o.addProperty("status", "0");
            o.addProperty("info", "INVALID_PARAMS");
            o.addProperty("infocode", "20000");
            return o;
        }
        long distance = (long) roadMetres(pts);
        JsonObject path = new JsonObject();
        path.addProperty("distance", String.valueOf(distance));
        path.addProperty("duration", String.valueOf(Math.round(distance / SPEED)));
        path.addProperty("strategy", "距离最短");
        path.add("steps", new JsonArray());
        JsonArray paths = new JsonArray();
        paths.add(path);
        JsonObject route = new JsonObject();
        route.addProperty("origin", q.get("origin"));
        route.addProperty("destination", q.get("destination"));
        route.add("paths", paths);
        o.addProperty("status", "1");
        o.addProperty("info", "OK");
        o.addProperty("infocode", "10000");
        o.addProperty("count", "1");
        o.add("route", route);
        return o;
    }

    // ------------------------------------------------------------------ pages

    /** The small HTML page for "<name>.html", or null. */
    static String page(String file) {
        for (String[] p : PAGES) {
            if ((p[0] + ".html").equals(file)) {
                return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                        + "content=\"width=device-width,initial-scale=1\"><title>" + p[1] + "</title></head><body><h3>"
                        + p[1] + "</h3><p>" + pageText(p[0]) + "</p><p>客服电话：" + Store.SERVICE_TEL + "</p></body></html>";
            }
        }
        return null;
    }

    private static String pageText(String name) {
        switch (name) {
            case "user_treaty":
            case "server_terms":
                return "使用本平台下单即表示您同意按平台公布的收费标准支付运费，并如实填写货物信息。";
            case "privacy_policy":
                return "我们仅为完成运输服务收集您的手机号码、地址和位置信息，不会向无关第三方提供。";
            case "consign_agreement":
                return "托运人应如实申报货物品名、重量和体积，禁止托运违禁品及危险品。";
            case "about_us":
                return "同城货运平台，提供即时和预约的同城货物运输服务。";
            case "customer_center":
                return "常见问题：下单后多久有司机接单？一般在数分钟内，您也可以为订单加急。";
            case "safe_note":
                return "货物保障按所选档位在保额范围内赔付，贵重物品请选择高额保障。";
            case "recharge_note":
                return "充值金额存入钱包余额，可用于支付订单和加急费，取消订单的退款也会退回余额。";
            default:
                return "费用=起步价+超里程费+多点配送费+货物保障+额外需求，优惠券可抵扣部分运费。";
        }
    }

    // ------------------------------------------------------------------ multipart

    static final class Part {
        String filename;
        byte[] data;
    }

    /** The multipart/form-data part with this field name, or null. */
    static Part part(byte[] body, String boundary, String name) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') return null;
            int headStart = start + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            if (headEnd < 0) return null;
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headEnd + 4);
            if (next < 0) return null;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            String disposition = "";
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition:")) disposition = line;
            }
            if (name.equals(param(disposition, "name"))) {
                Part p = new Part();
                p.filename = param(disposition, "filename");
                p.data = java.util.Arrays.copyOfRange(body, headEnd + 4, next);
                return p;
            }
            pos = next + 2;
        }
        return null;
    }

    private static String param(String header, String key) {
        for (String piece : header.split(";")) {
            String t = piece.trim();
            if (t.startsWith(key + "=")) {
                String v = t.substring(key.length() + 1);
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
