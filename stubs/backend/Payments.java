/* Part of the stand-in for the app's backend server: payments (order, tip, recharge), the pay entity it answers,
 * and the notify calls the pay providers' servers make when money arrives. */
package backend;

import java.util.Map;

final class Payments {

    /** The merchant's key the WeChat-style signature is made with. */
    private static final String WX_KEY = "backend-standin-merchant-key";
    private static final String WX_APPID = "YOUR_WECHAT_APP_ID";
    private static final String WX_PARTNER = "1230000109";

    private Payments() {
    }

    static String label(int payType) {
        return payType == 1 ? "微信" : payType == 2 ? "支付宝" : "余额";
    }

    /** A payment waiting for its notify. Order payments use the order's sn, so paying again replaces the method. */
    static Store.Payment create(Store s, String kind, Store.User u, long cents, int payType, String orderSn, String prefix) {
        Store.Payment p = "order".equals(kind) ? s.payments.get(orderSn) : null;
        if (p == null) {
            p = new Store.Payment();
            p.sn = "order".equals(kind) ? orderSn : s.serial(prefix, s.payments);
            p.kind = kind;
            p.uid = u.id;
            p.orderSn = orderSn;
            p.created = Store.now();
            s.payments.put(p.sn, p);
        }
        p.cents = cents;
        p.payType = payType;
        return p;
    }

    /** PaymentEntity: pay_type, order_sn, alipay (order string) or wx (signed request fields). */
    static Map<String, Object> entity(Store.Payment p, String base) {
        Map<String, Object> m = Json.obj("pay_type", p.payType, "order_sn", p.sn, "alipay", "");
        if (p.payType == 2) {
            m.put("alipay", "out_trade_no=" + p.sn + "&total_amount=" + Store.money(p.cents)
                    + "&notify_url=" + base + "notify/alipay");
        } else if (p.payType == 1) {
            String prepay = "wx" + p.sn + Long.toHexString(Store.now());
            String nonce = Long.toHexString(Double.doubleToLongBits(Math.random())) + Long.toHexString(Store.now());
            String ts = String.valueOf(Store.now() / 1000);
            String sign = Store.digest("MD5", "appid=" + WX_APPID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                    + WX_PARTNER + "&prepayid=" + prepay + "&timestamp=" + ts + "&key=" + WX_KEY).toUpperCase();
            m.put("wx", Json.obj("appid", WX_APPID, "partnerid", WX_PARTNER, "prepayid", prepay, "package", "Sign=WXPay",
                    "noncestr", nonce, "timestamp", ts, "sign", sign));
        }
        return m;
    }

    /** Marks the payment paid (once) and carries out what it pays for. */
    static boolean markPaid(Store s, Store.Payment p, int payType) {
        if (p.paid) return false;
        p.paid = true;
        p.payType = payType;
        Store.User u = s.users.get(p.uid);
        switch (p.kind) {
            case "recharge":
                u.balance += p.cents;
                s.addFlow(u, "余额充值(" + label(payType) + ")", p.cents, true);
                s.addNotice(u.id, 1, "充值成功", "您已成功充值" + Store.money(p.cents) + "元",
                        "您通过" + label(payType) + "充值的" + Store.money(p.cents) + "元已到账，当前余额"
                                + Store.money(u.balance) + "元。");
                break;
            case "order":
                if (payType != 3) s.addFlow(u, "订单支付(" + label(payType) + ")", -p.cents, false);
                OrderModule.paid(s, s.orders.get(p.orderSn), payType);
                break;
            case "tip":
                if (payType != 3) s.addFlow(u, "订单加急(" + label(payType) + ")", -p.cents, false);
                OrderModule.tipPaid(s, s.orders.get(p.orderSn), p.cents, payType);
                break;
            default:
                break;
        }
        System.out.println("[backend] paid " + p.kind + " " + p.sn + " " + Store.money(p.cents) + " by " + label(payType));
        return true;
    }

    /** Alipay's server: form out_trade_no, trade_status (and total_amount if given). Answers "success"/"fail". */
    static String alipayNotify(Store s, Map<String, String> form) {
        Store.Payment p = s.payments.get(form.getOrDefault("out_trade_no", ""));
        if (p == null) return "fail";
        String amount = form.get("total_amount");
        if (amount != null && !amount.isEmpty()) {
            Long c = Store.cents(amount);
            if (c == null || c != p.cents) return "fail";
        }
        String status = form.getOrDefault("trade_status", "");
        if ("TRADE_SUCCESS".equals(status) || "TRADE_FINISHED".equals(status)) markPaid(s, p, 2);
        return "success";
    }

    /** WeChat's server: form out_trade_no. Answers its XML acknowledgement. */
    static String wxNotify(Store s, Map<String, String> form) {
        Store.Payment p = s.payments.get(form.getOrDefault("out_trade_no", ""));
        if (p == null) {
            return "<xml><return_code><![CDATA[FAIL]]></return_code><return_msg><![CDATA[ORDER_NOT_FOUND]]></return_msg></xml>";
        }
        // In this stub, any known out_trade_no is marked paid without reading a result_code or
        // sign, though WeChat Pay's notify carries both.
        markPaid(s, p, 1);
        return "<xml><return_code><![CDATA[SUCCESS]]></return_code><return_msg><![CDATA[OK]]></return_msg></xml>";
    }

    /** Utils/1009: 1 paid, 2 not paid. */
    static Object verify(Store s, Req r) {
        String sn = r.need("order_sn", "缺少订单号");
        Store.Payment p = s.payments.get(sn);
        int status;
        if (p != null) {
            status = p.paid ? 1 : 2;
        } else {
            Store.Order o = s.orders.get(sn);
            if (o == null) throw new ApiError(1, "支付订单不存在");
            status = o.paidAt > 0 ? 1 : 2;
        }
        return Json.obj("status", status, "order_sn", sn);
    }
}
