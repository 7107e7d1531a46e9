/* Part of the stand-in for the app's backend server: module "Order" (catalogue, quotes and prices, orders through
 * their states, tips, cancelling, rating) and the simulated driver that takes and finishes paid orders. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class OrderModule {

    /** Tip (加急) range in yuan and the ruler's step. */
    static final int TIP_MIN = 5, TIP_MAX = 100, TIP_STEP = 5;
    /** Fee per receiving address after the first. */
    static final long EXTRA_POINT_CENTS = 500;
    /** How far the driver moves per position query, in metres. */
    static final double DRIVER_STEP_M = 300;

    private OrderModule() {
    }

    static Object handle(Store s, String action, Req r) {
        switch (action) {
            case "1001":
                return home(s, r);
            case "1002":
                return cars(s, r);
            case "1003":
                return carDetail(s, r);
            case "1004":
                return quote(s, r);
            case "1005":
                return extraList(s);
            case "1006":
                return addExtras(s, r);
            case "1007":
                return priceDetail(s, quote(s, s.user(r), r), null);
            case "1015": {
                Store.Order o = order(s, s.user(r), r);
                return priceDetail(s, o.q, o);
            }
            case "1008":
                return confirm(s, r);
            case "1009":
                return pay(s, r);
            case "1010":
                return list(s, r);
            case "1011":
                return Json.obj("min", TIP_MIN, "max", TIP_MAX, "step", TIP_STEP,
                        "can_use_money", Store.money(s.user(r).balance));
            case "1012":
                return tip(s, r);
            case "1013":
                return detail(s, r);
            case "1014":
                return cancelDetail(s, r);
            case "1016":
                return cancelReasons(s);
            case "1017":
                return cancel(s, r);
            case "1018":
                return evaluationInfo(s, r);
            case "1019":
                return rate(s, r);
            default:
                throw new ApiError(404, "未知的接口");
        }
    }

    // ------------------------------------------------------------------ catalogue

    /** Home data is the same for guests and users, so the token is not looked at. */
    private static Object home(Store s, Req r) {
        List<Object> banners = new ArrayList<>();
        for (int i = 1; i <= 3; i++) banners.add(Json.obj("img_url", r.base + "files/banner_" + i + ".png"));
        List<Object> types = new ArrayList<>();
        for (Store.Item g : s.goodsTypes) types.add(Json.obj("id", g.id, "title", g.title));
        List<Object> safes = new ArrayList<>();
        for (Store.Item g : s.safes) safes.add(Json.obj("id", g.id, "title", g.title + "(" + Coupons.yuan(g.cents) + "元)"));
        return Json.obj("receive_num_max", String.valueOf(Store.RECEIVE_MAX), "swiper_list", banners, "type_list", types,
                "safe_list", safes);
    }

    static Map<String, Object> car(Store.CarType c, String base) {
        List<Object> child = new ArrayList<>();
        child.add(Json.obj("title", "起步价(" + c.startKm + "公里内)", "money", Coupons.yuan(c.startCents), "unit", "元"));
        child.add(Json.obj("title", "超里程费", "money", Coupons.yuan(c.perKmCents), "unit", "元/公里"));
        child.add(Json.obj("title", "多点配送费", "money", Coupons.yuan(EXTRA_POINT_CENTS), "unit", "元/个"));
        return Json.obj("id", c.id, "title", c.title, "load", "载重" + c.loadKg + "公斤", "spec", spec(c),
                "volume", num(c.volume) + "方", "img_url", base + "files/car_" + c.kind + ".png",
                "added", "超出起步里程后按" + Coupons.yuan(c.perKmCents) + "元/公里计费；装卸等候超过30分钟后每10分钟加收5元；"
                        + "高速费、停车费按实际发生由用户承担。",
                "child", child);
    }

    private static String spec(Store.CarType c) {
        return num(c.len) + "×" + num(c.wid) + "×" + num(c.hei) + "米";
    }

    private static String num(double d) {
        return java.math.BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }

    static List<Store.CarType> carsOf(Store s, Store.City c) {
        List<Store.CarType> out = new ArrayList<>();
        for (Store.CarType t : s.cars) {
            if (t.city == c) out.add(t);
        }
        return out;
    }

    /** Goods of weight kg and size l×w×h metres fit the car (any orientation of the box). */
    private static boolean fits(Store.CarType c, Double kg, Double l, Double w, Double h) {
        if (kg != null && kg > c.loadKg) return false;
        double[] goods = {l == null ? 0 : l, w == null ? 0 : w, h == null ? 0 : h};
        double[] box = {c.len, c.wid, c.hei};
        Arrays.sort(goods);
        Arrays.sort(box);
        for (int i = 0; i < 3; i++) {
            if (goods[i] > box[i]) return false;
        }
        return true;
    }

    private static Object cars(Store s, Req r) {
        String name = r.need("city", "请先选择城市");
        Store.City city = s.city(name);
        List<Object> out = new ArrayList<>();
        if (city == null) return out;
        Double kg = r.number("load", "货物重量格式不正确");
        Double l = r.number("length", "货物尺寸格式不正确");
        Double w = r.number("width", "货物尺寸格式不正确");
        Double h = r.number("height", "货物尺寸格式不正确");
        for (Store.CarType c : carsOf(s, city)) {
            if (fits(c, kg, l, w, h)) out.add(car(c, r.base));
        }
        return out;
    }

    static Store.CarType carById(Store s, String id) {
        for (Store.CarType c : s.cars) {
            if (c.id.equals(id)) return c;
        }
        return null;
    }

    private static Object carDetail(Store s, Req r) {
        Store.CarType c = carById(s, r.need("car_id", "请选择车型"));
        if (c == null) throw new ApiError(1, "车型不存在");
        List<String> imgs = new ArrayList<>();
        imgs.add(r.base + "files/car_" + c.kind + ".png");
        imgs.add(r.base + "files/car_" + c.kind + "_box.png");
        String html = "<p><b>" + c.title + "</b>（" + c.city.name + "）</p>"
                + "<p>载重：" + c.loadKg + "公斤</p>"
                + "<p>货箱尺寸：" + spec(c) + "</p>"
                + "<p>载货体积：" + num(c.volume) + "方</p>"
                + "<p>起步价：" + Coupons.yuan(c.startCents) + "元（" + c.startKm + "公里内）</p>"
                + "<p>超里程费：" + Coupons.yuan(c.perKmCents) + "元/公里</p>"
                + "<p>适合搬运：" + (c.kind <= 2 ? "小件家电、行李、日用品" : "家具、建材、批量货物") + "</p>";
        return Json.obj("img_list", imgs, "content", html);
    }

    private static Object extraList(Store s) {
        List<Object> out = new ArrayList<>();
        for (Store.Item e : s.extras) out.add(Json.obj("id", e.id, "title", e.title, "desc", e.desc));
        return out;
    }

    private static Object cancelReasons(Store s) {
        List<Object> list = new ArrayList<>();
        for (Store.Item c : s.cancelReasons) list.add(Json.obj("id", Integer.parseInt(c.id), "title", c.title));
        return Json.obj("note", "订单取消后，已支付的费用将退回至您的钱包余额；司机接单后频繁取消可能影响您的用车体验。",
                "list", list);
    }

    // ------------------------------------------------------------------ prices

    static final class Line {
        final String title;
        final long cents;

        Line(String title, long cents) {
            this.title = title;
            this.cents = cents;
        }
    }

    /** The price lines of a quote; with an order also its coupon (as confirmed) and its tip. */
    static List<Line> lines(Store s, Store.Quote q, Store.Order o, boolean withCoupon) {
        List<Line> out = new ArrayList<>();
        Store.CarType c = q.car;
        long tenths = (long) Math.ceil(q.distanceM / 100.0);
        out.add(new Line("起步价(" + c.startKm + "公里内)", c.startCents));
        long over = Math.max(0, tenths - c.startKm * 10L);
        if (over > 0) out.add(new Line("超里程费(" + (over / 10.0) + "公里)", Math.round(over * c.perKmCents / 10.0)));
        int morePoints = q.points.size() - 2;
        if (morePoints > 0) out.add(new Line("多点配送费(" + morePoints + "个)", morePoints * EXTRA_POINT_CENTS));
        if (q.safe != null) out.add(new Line("货物保障(" + q.safe.title + ")", q.safe.cents));
        for (Store.Item e : q.extras) out.add(new Line("额外需求(" + e.title + ")", e.cents));
        if (withCoupon && q.couponId != null) {
            Store.CouponTpl t = Coupons.tpl(s, q.couponId);
            long sum = 0;
            for (Line l : out) sum += l.cents;
            if (t != null) out.add(new Line("优惠券抵扣", -Math.min(t.cents, sum - 1)));
        }
        if (o != null && o.urgent && o.tipCents > 0) out.add(new Line("加急费", o.tipCents));
        return out;
    }

    static long sum(List<Line> lines) {
        long sum = 0;
        for (Line l : lines) sum += l.cents;
        return Math.max(1, sum);
    }

    /** The quote's price without a coupon. */
    static long baseCents(Store s, Store.Quote q) {
        return sum(lines(s, q, null, false));
    }

    /** The quote's price with its coupon (and, for an order, its tip). */
    static long totalCents(Store s, Store.Quote q, Store.Order o) {
        return sum(lines(s, q, o, true));
    }

    private static Object priceDetail(Store s, Store.Quote q, Store.Order o) {
        List<Object> list = new ArrayList<>();
        for (Line l : lines(s, q, o, true)) list.add(Json.obj("title", l.title, "money", Store.money(l.cents) + "元"));
        return Json.obj("city", q.city.name, "money", Store.money(totalCents(s, q, o)),
                "desc", "总里程" + (Math.ceil(q.distanceM / 100.0) / 10.0) + "公里，" + q.car.title,
                "note", "以上为预估价格，按里程计费；如产生高速费、停车费、搬运等额外费用，请以实际发生为准。",
                "list", list);
    }

    // ------------------------------------------------------------------ quote (1004) and its edits

    static Store.Quote quote(Store s, Store.User u, Req r) {
        Store.Quote q = s.quotes.get(r.need("temporary_id", "订单不存在"));
        if (q == null || q.uid != u.id) throw new ApiError(1, "订单不存在或已失效");
        return q;
    }

    /** A quote stays editable until its order is paid. */
    static void checkEditable(Store s, Store.Quote q) {
        if (q.orderSn == null) return;
        Store.Order o = s.orders.get(q.orderSn);
        if (o != null && o.status != 0) throw new ApiError(1, "订单已支付，无法修改");
    }

    private static Store.Item item(List<Store.Item> items, String id) {
        for (Store.Item i : items) {
            if (i.id.equals(id)) return i;
        }
        return null;
    }

    private static Object quote(Store s, Req r) {
        Store.User u = s.user(r);
        Store.Quote q = new Store.Quote();
        q.uid = u.id;
        q.goods = item(s.goodsTypes, r.str("type_id"));
        if (q.goods == null) throw new ApiError(1, "请选择货物类型");
        q.goodsTitle = r.str("goods_title");

        JsonElement pe = r.data.get("point");
        if (pe == null || !pe.isJsonArray() || pe.getAsJsonArray().size() < 2) throw new ApiError(1, "请选择收发货地址");
        JsonArray arr = pe.getAsJsonArray();
        if (arr.size() > 1 + Store.RECEIVE_MAX) throw new ApiError(1, "最多可添加" + Store.RECEIVE_MAX + "个收货地址");
        q.points = new ArrayList<>();
        List<double[]> coords = new ArrayList<>();
        boolean allCoords = true;
        String cityName = null;
        for (JsonElement e : arr) {
            if (!e.isJsonObject()) throw new ApiError(400, "地址格式错误");
            JsonObject p = e.getAsJsonObject().deepCopy();
            Req pr = new Req(p, r.base);
            if (pr.str("address").isEmpty()) throw new ApiError(1, q.points.isEmpty() ? "请选择发货地址" : "请完善收货地址信息");
            Double lat = pr.number("latitude", "地址坐标格式错误");
            Double lng = pr.number("longitude", "地址坐标格式错误");
            if (lat == null || lng == null || (lat == 0 && lng == 0)) allCoords = false;
            else coords.add(new double[]{lat, lng});
            if (cityName == null && !pr.str("city").isEmpty()) cityName = pr.str("city");
            q.points.add(p);
        }

        Store.CarType chosen = null;
        q.specified = r.bool("is_specified");
        if (q.specified) {
            chosen = carById(s, r.str("car_id"));
            if (chosen == null) throw new ApiError(1, "请选择车型");
        }
        if (cityName != null) {
            q.city = s.city(cityName);
            if (q.city == null) throw new ApiError(1, "当前城市暂未开通服务");
        } else if (chosen != null) {
            q.city = chosen.city;
        } else {
            throw new ApiError(1, "无法确定下单城市，请重新选择地址");
        }

        if (q.specified) {
            // A car type listed for another city is the same kind of car in the order's city.
            for (Store.CarType c : carsOf(s, q.city)) {
                if (c.kind == chosen.kind) q.car = c;
            }
            if (q.car == null) throw new ApiError(1, "当前城市暂无该车型");
        } else {
            q.weight = r.str("weight");
            q.length = r.str("length");
            q.width = r.str("width");
            q.height = r.str("height");
            Double kg = r.number("weight", "货物重量格式不正确");
            Double l = r.number("length", "货物尺寸格式不正确");
            Double w = r.number("width", "货物尺寸格式不正确");
            Double h = r.number("height", "货物尺寸格式不正确");
            if (kg == null || l == null || w == null || h == null || kg <= 0 || l <= 0 || w <= 0 || h <= 0) {
                throw new ApiError(1, "请填写货物重量和尺寸");
            }
            for (Store.CarType c : carsOf(s, q.city)) {
                if (q.car == null && fits(c, kg, l, w, h)) q.car = c;
            }
            if (q.car == null) throw new ApiError(1, "货物超出可承运范围，请联系客服");
        }

        if (r.bool("is_safe")) {
            q.safe = item(s.safes, r.str("safe_id"));
            if (q.safe == null) throw new ApiError(1, "请选择保险类型");
        }

        q.useType = r.integer("use_type", 1);
        if (q.useType == 2) {
            String t = r.need("use_time", "请选择预约时间");
            LocalDateTime when;
            try {
                when = LocalDateTime.parse(t, Store.MINUTES);
            } catch (DateTimeParseException e) {
                throw new ApiError(1, "预约时间格式不正确");
            }
            LocalDateTime now = LocalDateTime.now(Store.ZONE);
            if (!when.isAfter(now)) throw new ApiError(1, "预约时间须晚于当前时间");
            if (when.isAfter(now.plusDays(30))) throw new ApiError(1, "最多可预约30天内的用车");
            q.useTime = when.format(Store.MINUTES);
        } else if (q.useType == 1) {
            q.useTime = Store.time(Store.now());
        } else {
            throw new ApiError(400, "用车类型错误");
        }

        q.distanceM = allCoords ? UtilsModule.roadMetres(coords) : 0;
        if (q.distanceM <= 0) {
            Double d = r.number("distance", "距离格式错误");
            q.distanceM = d == null ? 0 : d;
        }
        if (q.distanceM <= 0) throw new ApiError(1, "无法计算距离，请重新选择地址");

        q.id = s.serial("T", s.quotes);
        q.created = Store.now();
        s.quotes.put(q.id, q);

        long price = baseCents(s, q);
        int usable = 0;
        for (Store.UserCoupon uc : u.coupons.values()) {
            if (Coupons.usable(uc) && uc.tpl.minCents <= price) usable++;
        }
        return Json.obj("temporary_id", q.id, "use_time", q.useTime, "mobile", u.mobile == null ? "" : u.mobile,
                "money", Store.money(price), "can_use_coupon", usable);
    }

    private static Object addExtras(Store s, Req r) {
        Store.User u = s.user(r);
        Store.Quote q = quote(s, u, r);
        checkEditable(s, q);
        List<Store.Item> chosen = new ArrayList<>();
        String demand = r.str("demand");
        if (!demand.isEmpty() && !"0".equals(demand)) {
            for (String id : demand.split(",")) {
                if (id.trim().isEmpty()) continue;
                Store.Item e = item(s.extras, id.trim());
                if (e == null) throw new ApiError(1, "额外需求不存在");
                if (!chosen.contains(e)) chosen.add(e);
            }
        }
        q.extras = chosen;
        // The price changed, so a coupon chosen earlier has to be chosen again.
        q.couponId = null;
        return Json.obj("money", Store.money(totalCents(s, q, null)));
    }

    // ------------------------------------------------------------------ orders

    static Store.Order order(Store s, Store.User u, Req r) {
        Store.Order o = s.orders.get(r.need("order_sn", "缺少订单号"));
        if (o == null || o.uid != u.id) throw new ApiError(1, "订单不存在");
        return o;
    }

    private static void step(Store.Order o, String text) {
        o.steps.add(0, new String[]{Store.time(Store.now()), text});
    }

    private static String normalizePhone(String p) {
        String d = p.replaceAll("[\\s()\\-]", "");
        if (d.startsWith("+86")) d = d.substring(3);
        return d;
    }

    private static Object confirm(Store s, Req r) {
        Store.User u = s.user(r);
        Store.Quote q = quote(s, u, r);
        checkEditable(s, q);
        String man = r.need("contact_man", "请填写联系人");
        String mobile = normalizePhone(r.need("contact_mobile", "请填写联系电话"));
        if (!mobile.matches("1\\d{10}") && !mobile.matches("0\\d{9,11}")) throw new ApiError(1, "联系电话格式不正确");
        String note = r.str("note");
        if (note.length() > 200) throw new ApiError(1, "备注不能超过200字");
        int people = r.integer("people_num", 0);
        if (people < 0 || people > 2) throw new ApiError(1, "跟车人数最多2人");
        String coupon = r.str("coupon_id");
        if (coupon.isEmpty()) {
            q.couponId = null;
        } else {
            q.couponId = Coupons.check(s, u, coupon, baseCents(s, q)).id;
        }
        Store.Order o = q.orderSn == null ? null : s.orders.get(q.orderSn);
        if (o == null) {
            o = new Store.Order();
            o.sn = s.serial("", s.orders);
            o.uid = u.id;
            o.q = q;
            o.created = Store.now();
            q.orderSn = o.sn;
            s.orders.put(o.sn, o);
            step(o, "订单已提交，等待支付");
        }
        o.contactMan = man;
        o.contactMobile = mobile;
        o.note = note;
        o.peopleNum = people;
        return Json.obj("order_sn", o.sn, "money", Store.money(totalCents(s, q, o)), "user_money", Store.money(u.balance));
    }

    private static Object pay(Store s, Req r) {
        Store.User u = s.user(r);
        Store.Order o = order(s, u, r);
        if (o.status == -1) throw new ApiError(1, "订单已取消");
        if (o.status != 0) throw new ApiError(1, "订单已支付");
        int payType = r.integer("pay_type", 0);
        if (payType < 1 || payType > 3) throw new ApiError(1, "请选择支付方式");
        if (o.q.couponId != null && !Coupons.usable(u.coupons.get(o.q.couponId))) {
            throw new ApiError(1, "所选优惠券已失效，请重新下单");
        }
        long cents = totalCents(s, o.q, o);
        Store.Payment p = Payments.create(s, "order", u, cents, payType, o.sn, "");
        if (payType == 3) {
            if (u.balance < cents) throw new ApiError(1, "余额不足");
            u.balance -= cents;
            s.addFlow(u, "订单支付(余额)", -cents, false);
            Payments.markPaid(s, p, 3);
        }
        return Payments.entity(p, r.base);
    }

    /** The order's payment arrived: it now waits for a driver. */
    static void paid(Store s, Store.Order o, int payType) {
        if (o == null || o.status != 0) return;
        o.status = 1;
        o.payType = payType;
        o.paidAt = Store.now();
        if (o.q.couponId != null) {
            Store.UserCoupon uc = s.users.get(o.uid).coupons.get(o.q.couponId);
            if (uc != null) uc.usedBy = o.sn;
        }
        step(o, "订单已支付(" + Payments.label(payType) + ")，正在为您寻找司机");
        s.addNotice(o.uid, 2, "订单支付成功", "订单" + o.sn + "已支付，正在为您寻找司机",
                "您的订单" + o.sn + "已支付" + Store.money(totalCents(s, o.q, o)) + "元，平台正在为您派单，请留意司机来电。");
        final String sn = o.sn;
        Backend.schedule(() -> Backend.driverTakes(sn), Backend.takeDelayMs());
    }

    private static Object tip(Store s, Req r) {
        Store.User u = s.user(r);
        Store.Order o = order(s, u, r);
        if (o.urgent) throw new ApiError(1, "订单已加急");
        if (o.status != 1) throw new ApiError(1, "当前订单状态不可加急");
        Long cents = Store.cents(r.need("money", "请选择加急金额"));
        if (cents == null || cents < TIP_MIN * 100L || cents > TIP_MAX * 100L) {
            throw new ApiError(1, "加急金额须在" + TIP_MIN + "-" + TIP_MAX + "元之间");
        }
        int payType = r.integer("pay_type", 0);
        if (payType < 1 || payType > 3) throw new ApiError(1, "请选择支付方式");
        Store.Payment p = Payments.create(s, "tip", u, cents, payType, o.sn, "J");
        if (payType == 3) {
            if (u.balance < cents) throw new ApiError(1, "余额不足");
            u.balance -= cents;
            s.addFlow(u, "订单加急(余额)", -cents, false);
            Payments.markPaid(s, p, 3);
        }
        return Payments.entity(p, r.base);
    }

    /** A tip's payment arrived: the order is urgent (or, if it is over by now, the tip goes back to the wallet). */
    static void tipPaid(Store s, Store.Order o, long cents, int payType) {
        if (o == null) return;
        Store.User u = s.users.get(o.uid);
        if (o.urgent || (o.status != 1 && o.status != 2)) {
            u.balance += cents;
            s.addFlow(u, "加急费退款", cents, false);
            return;
        }
        o.urgent = true;
        o.tipCents = cents;
        step(o, "订单已加急，加急费" + Store.money(cents) + "元");
        if (o.status == 1) {
            final String sn = o.sn;
            // Sooner than an order without a tip; never by himself when he is set so (negative).
            long delay = Backend.takeDelayMs();
            Backend.schedule(() -> Backend.driverTakes(sn), delay < 0 ? delay : delay / 2);
        }
    }

    private static Object list(Store s, Req r) {
        Store.User u = s.user(r);
        String type = r.str("type");
        if (!"1".equals(type) && !"2".equals(type) && !"3".equals(type)) throw new ApiError(400, "订单类型错误");
        List<Store.Order> all = new ArrayList<>(s.orders.values());
        List<Store.Order> mine = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Store.Order o = all.get(i);
            if (o.uid != u.id) continue;
            boolean in = "1".equals(type) ? o.status == 1 || o.status == 2
                    : "2".equals(type) ? o.status == 3 : o.status == -1;
            if (in) mine.add(o);
        }
        List<Object> out = new ArrayList<>();
        for (Store.Order o : Json.page(mine, r.page(), r.pageSize())) {
            String goods = o.q.goods.title + (o.q.goodsTitle == null || o.q.goodsTitle.isEmpty() ? "" : "·" + o.q.goodsTitle);
            out.add(Json.obj("order_sn", o.sn, "status", o.status, "use_time", o.q.useTime, "goods_type", goods,
                    "start", place(o.q.points.get(0)), "end", place(o.q.points.get(o.q.points.size() - 1)),
                    "money", Store.money(totalCents(s, o.q, o)), "is_urgent", o.urgent ? 1 : 0));
        }
        return out;
    }

    private static String place(JsonObject p) {
        Req pr = new Req(p, "");
        return pr.str("local").isEmpty() ? pr.str("address") : pr.str("local");
    }

    private static Object detail(Store s, Req r) {
        Store.Order o = order(s, s.user(r), r);
        List<Object> steps = new ArrayList<>();
        for (String[] st : o.steps) steps.add(Json.obj("local", st[0], "address", st[1]));
        Store.Driver d = o.driver;
        Object driver = d == null
                ? Json.obj("id", 0, "nick_name", "", "mobile", "", "avatar", "", "car_number", "")
                : Json.obj("id", d.id, "nick_name", d.name, "mobile", d.mobile, "avatar", r.base + "files/" + d.avatarFile,
                "car_number", d.carNumber);
        List<Object> money = new ArrayList<>();
        for (Line l : lines(s, o.q, o, true)) money.add(Json.obj("title", l.title, "money", Store.money(l.cents) + "元"));
        StringBuilder extra = new StringBuilder();
        for (Store.Item e : o.q.extras) extra.append(extra.length() == 0 ? "" : "、").append(e.title);
        return Json.obj("order_sn", o.sn, "status", o.status, "step", steps, "point", o.q.points, "driver", driver,
                "money_list", money, "extra_demand", extra.length() == 0 ? "无" : extra.toString(),
                "money", Store.money(totalCents(s, o.q, o)),
                "can_cancle", o.status >= 0 && o.status <= 2 ? 1 : 0,
                "can_evaluate", o.status == 3 && o.star == 0 ? 1 : 0,
                "star", Math.round(o.star));
    }

    private static Object cancelDetail(Store s, Req r) {
        Store.Order o = order(s, s.user(r), r);
        return Json.obj("use_time", o.q.useTime, "order_sn", o.sn, "car_type", o.q.car.title,
                "cancle_reason", o.cancelReason == null ? "" : o.cancelReason.title, "point", o.q.points);
    }

    private static Object cancel(Store s, Req r) {
        Store.User u = s.user(r);
        Store.Order o = order(s, u, r);
        if (o.status == 3) throw new ApiError(1, "订单已完成，无法取消");
        if (o.status == -1) throw new ApiError(1, "订单已取消");
        Store.Item reason = item(s.cancelReasons, String.valueOf(r.integer("cancle_id", -1)));
        if (reason == null) throw new ApiError(1, "请选择取消原因");
        if (o.status == 1 || o.status == 2) {
            long refund = totalCents(s, o.q, o);
            u.balance += refund;
            s.addFlow(u, "订单取消退款", refund, false);
            if (o.q.couponId != null) {
                Store.UserCoupon uc = u.coupons.get(o.q.couponId);
                if (uc != null && o.sn.equals(uc.usedBy)) uc.usedBy = null;
            }
        }
        if (o.driver != null && o.sn.equals(o.driver.busySn)) o.driver.busySn = null;
        o.status = -1;
        o.cancelReason = reason;
        step(o, "订单已取消：" + reason.title);
        s.addNotice(u.id, 2, "订单已取消", "订单" + o.sn + "已取消",
                "您的订单" + o.sn + "已取消，取消原因：" + reason.title + "。已支付的费用已退回钱包余额。");
        return null;
    }

    private static Object evaluationInfo(Store s, Req r) {
        Store.Order o = order(s, s.user(r), r);
        if (o.status != 3 || o.driver == null) throw new ApiError(1, "订单未完成，暂不能评价");
        Store.Driver d = o.driver;
        String score = String.format("%.1f", d.scoreCount == 0 ? 5.0 : d.scoreSum / d.scoreCount);
        return Json.obj("avatar", r.base + "files/" + d.avatarFile, "nick_name", d.name, "car_number", d.carNumber,
                "num", o.sn, "score", score, "distance", (Math.ceil(o.q.distanceM / 100.0) / 10.0) + "公里",
                "time", (o.doneAt - o.takenAt + Store.MINUTE - 1) / Store.MINUTE + "分钟", "money", Store.money(totalCents(s, o.q, o)));
    }

    private static Object rate(Store s, Req r) {
        Store.Order o = order(s, s.user(r), r);
        Double star = r.number("star", "请选择评分");
        if (star == null || star < 1 || star > 5) throw new ApiError(1, "请选择1-5星评分");
        if (o.status != 3 || o.driver == null) throw new ApiError(1, "订单未完成，暂不能评价");
        if (o.star > 0) throw new ApiError(1, "该订单已评价");
        o.star = star.floatValue();
        o.driver.scoreSum += o.star;
        o.driver.scoreCount++;
        step(o, "已评价" + num(star) + "星");
        return null;
    }

    // ------------------------------------------------------------------ the simulated driver

    static boolean take(Store s, String sn) {
        Store.Order o = s.orders.get(sn);
        if (o == null || o.status != 1) return false;
        Store.Driver pick = null;
        for (Store.Driver d : s.drivers) {
            if (d.busySn == null && d.city == o.q.city) {
                pick = d;
                break;
            }
        }
        if (pick == null) {
            for (Store.Driver d : s.drivers) {
                if (d.busySn == null) {
                    pick = d;
                    break;
                }
            }
        }
        if (pick == null) pick = s.drivers.get(0);
        pick.busySn = o.sn;
        o.driver = pick;
        o.status = 2;
        o.takenAt = Store.now();
        // The driver sets out from where he is, or (when that is far) from about 2.5 km off the loading place.
        Req p0 = new Req(o.q.points.get(0), "");
        double lat0 = p0.number("latitude", "") == null ? o.q.city.lat : p0.number("latitude", "");
        double lng0 = p0.number("longitude", "") == null ? o.q.city.lng : p0.number("longitude", "");
        List<double[]> start = new ArrayList<>();
        start.add(new double[]{pick.lat, pick.lng});
        start.add(new double[]{lat0, lng0});
        if (UtilsModule.roadMetres(start) > 30000) {
            pick.lat = lat0 + 0.015;
            pick.lng = lng0 + 0.012;
        }
        o.way.clear();
        o.way.add(new double[]{pick.lat, pick.lng});
        for (JsonObject p : o.q.points) {
            Req pr = new Req(p, "");
            Double la = pr.number("latitude", ""), ln = pr.number("longitude", "");
            if (la != null && ln != null && !(la == 0 && ln == 0)) o.way.add(new double[]{la, ln});
        }
        o.travelled = 0;
        step(o, pick.name + "(" + pick.carNumber + ")已接单，正在前往装货地点");
        s.addNotice(o.uid, 2, "司机已接单", pick.name + "已接单，车牌" + pick.carNumber,
                "您的订单" + o.sn + "已由" + pick.name + "接单，车牌" + pick.carNumber + "，联系电话" + pick.mobile + "。");
        Backend.schedule(() -> {
            synchronized (Backend.STORE) {
                Store.Order x = Backend.STORE.orders.get(sn);
                if (x != null && x.status == 2) complete(Backend.STORE, sn);
            }
        }, Backend.doneDelayMs());
        return true;
    }

    static boolean complete(Store s, String sn) {
        Store.Order o = s.orders.get(sn);
        if (o == null) return false;
        if (o.status == 1 && !take(s, sn)) return false;
        if (o.status != 2) return false;
        o.status = 3;
        o.doneAt = Store.now();
        Store.Driver d = o.driver;
        if (o.sn.equals(d.busySn)) d.busySn = null;
        if (!o.way.isEmpty()) {
            double[] last = o.way.get(o.way.size() - 1);
            d.lat = last[0];
            d.lng = last[1];
        }
        d.doneCount++;
        step(o, "货物已送达，订单已完成");
        s.addNotice(o.uid, 2, "订单已完成", "订单" + o.sn + "已完成，请对司机进行评价",
                "您的订单" + o.sn + "已由" + d.name + "送达，感谢使用！欢迎对本次服务进行评价。");
        return true;
    }

    /** Utils/1008: where the driver is; on an order he moves a bit further along his way on every query. */
    static Object driverPosition(Store s, Req r) {
        int id = r.integer("driver_id", 0);
        Store.Driver d = null;
        for (Store.Driver x : s.drivers) {
            if (x.id == id) d = x;
        }
        if (d == null) throw new ApiError(1, "司机不存在");
        Store.Order o = d.busySn == null ? null : s.orders.get(d.busySn);
        if (o != null && o.status == 2 && o.way.size() > 1) {
            o.travelled += DRIVER_STEP_M;
            double left = o.travelled;
            double[] pos = o.way.get(o.way.size() - 1);
            for (int i = 1; i < o.way.size(); i++) {
                double[] a = o.way.get(i - 1), b = o.way.get(i);
                double seg = UtilsModule.metres(a[0], a[1], b[0], b[1]);
                if (left <= seg && seg > 0) {
                    double f = left / seg;
                    pos = new double[]{a[0] + (b[0] - a[0]) * f, a[1] + (b[1] - a[1]) * f};
                    break;
                }
                left -= seg;
            }
            d.lat = pos[0];
            d.lng = pos[1];
        }
        return Json.obj("latitude", round6(d.lat), "longitude", round6(d.lng), "address", d.name + "的位置",
                "local", d.carNumber, "city", d.city.name);
    }

    private static double round6(double v) {
        return Math.round(v * 1e6) / 1e6;
    }
}
