/* Part of the stand-in for the app's backend server: coupons (Member 1019-1022). */
package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Coupons {

    private Coupons() {
    }

    static String yuan(long cents) {
        return BigDecimal.valueOf(cents, 2).stripTrailingZeros().toPlainString();
    }

    private static Map<String, Object> entity(Store.CouponTpl t, Store.UserCoupon uc) {
        int status;
        String msg;
        String days;
        if (uc == null) {
            status = 1;
            msg = "立即领取";
            days = "领取后" + t.validDays + "天内有效";
        } else {
            days = "有效期至" + Store.day(uc.expires);
            if (uc.usedBy != null) {
                status = 3;
                msg = "已使用";
            } else if (uc.expires < Store.now()) {
                status = 3;
                msg = "已过期";
            } else {
                status = 2;
                msg = "立即使用";
            }
        }
        return Json.obj("id", t.id, "coupon_money", yuan(t.cents),
                "min_money", t.minCents == 0 ? "无门槛" : "满" + yuan(t.minCents) + "元可用",
                "usable_days", days, "sort", t.id, "status", status, "status_msg", msg);
    }

    static Store.CouponTpl tpl(Store s, String id) {
        for (Store.CouponTpl t : s.coupons) {
            if (t.id.equals(id)) return t;
        }
        return null;
    }

    static boolean usable(Store.UserCoupon uc) {
        return uc != null && uc.usedBy == null && uc.expires >= Store.now();
    }

    /** 1019: type 1 = offers not yet claimed (the pop-up), type 2 = the coupon centre. */
    static Object list(Store s, Req r) {
        Store.User u = s.user(r);
        String type = r.str("type");
        if (!"1".equals(type) && !"2".equals(type)) throw new ApiError(400, "优惠券类型错误");
        List<Map<String, Object>> all = new ArrayList<>();
        for (Store.CouponTpl t : s.coupons) {
            Store.UserCoupon uc = u.coupons.get(t.id);
            if ("1".equals(type) && uc != null) continue;
            all.add(entity(t, uc));
        }
        return Json.page(all, r.page(), r.pageSize());
    }

    /** 1020: one id, or several joined by commas (the pop-up claims all it showed). */
    static Object claim(Store s, Req r) {
        Store.User u = s.user(r);
        List<String> ids = new ArrayList<>();
        for (String id : r.need("coupon_id", "请选择优惠券").split(",")) {
            if (!id.trim().isEmpty()) ids.add(id.trim());
        }
        if (ids.isEmpty()) throw new ApiError(400, "请选择优惠券");
        int claimed = 0;
        for (String id : ids) {
            Store.CouponTpl t = tpl(s, id);
            if (t == null) {
                if (ids.size() == 1) throw new ApiError(1, "优惠券不存在");
                continue;
            }
            if (u.coupons.containsKey(id)) {
                if (ids.size() == 1) throw new ApiError(1, "您已领取过该优惠券");
                continue;
            }
            Store.UserCoupon uc = new Store.UserCoupon();
            uc.tpl = t;
            uc.claimed = Store.now();
            uc.expires = uc.claimed + t.validDays * Store.DAY_MS;
            u.coupons.put(id, uc);
            claimed++;
        }
        if (claimed == 0) throw new ApiError(1, "优惠券已领取");
        return null;
    }

    /** 1021: the user's coupons that fit the quote's price, then unclaimed offers that would fit. */
    static Object usable(Store s, Req r) {
        Store.User u = s.user(r);
        Store.Quote q = OrderModule.quote(s, u, r);
        long price = OrderModule.baseCents(s, q);
        List<Map<String, Object>> mine = new ArrayList<>();
        List<Map<String, Object>> offers = new ArrayList<>();
        for (Store.CouponTpl t : s.coupons) {
            if (t.minCents > price) continue;
            Store.UserCoupon uc = u.coupons.get(t.id);
            if (uc == null) offers.add(entity(t, null));
            else if (usable(uc)) mine.add(entity(t, uc));
        }
        mine.addAll(offers);
        return mine;
    }

    /** The coupon is the user's, unused, unexpired, and the price reaches its threshold; else an error. */
    static Store.CouponTpl check(Store s, Store.User u, String id, long price) {
        Store.CouponTpl t = tpl(s, id);
        if (t == null) throw new ApiError(1, "优惠券不存在");
        Store.UserCoupon uc = u.coupons.get(id);
        if (uc == null) throw new ApiError(1, "请先领取该优惠券");
        if (uc.usedBy != null) throw new ApiError(1, "该优惠券已使用");
        if (uc.expires < Store.now()) throw new ApiError(1, "该优惠券已过期");
        if (t.minCents > price) throw new ApiError(1, "订单金额未满" + yuan(t.minCents) + "元，不能使用该优惠券");
        return t;
    }

    /** 1022: puts the coupon on the quote and answers the price before and after. */
    static Object choose(Store s, Req r) {
        Store.User u = s.user(r);
        Store.Quote q = OrderModule.quote(s, u, r);
        OrderModule.checkEditable(s, q);
        long price = OrderModule.baseCents(s, q);
        Store.CouponTpl t = check(s, u, r.need("coupon_id", "请选择优惠券"), price);
        q.couponId = t.id;
        long total = OrderModule.totalCents(s, q, null);
        return Json.obj("coupon_id", t.id, "coupon_money", yuan(price - total), "old_money", Store.money(price),
                "new_money", Store.money(total));
    }
}
