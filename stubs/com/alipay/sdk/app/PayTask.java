/* Stand-in for Alipay's PayTask (com.alipay.sdk.app), billing: Alipay can't be had here, so a payment answers unpaid
   (resultStatus 6001), unless a test's own call set it paid with setPaidForTest(true); then it first tells the order's
   notify_url that the trade succeeded, as Alipay's server would, and answers 9000. Blocks; call it off the main thread. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paidForTest;

    /**
     * The activity is ignored here, unlike Alipay's PayTask, which opens its payment screen from
     * it.
     */
    public PayTask(Activity activity) {
    }

    /** For tests: true makes later payments succeed, false (the default) makes them answer unpaid. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /**
     * showLoading is ignored and no payment page is shown; the outcome depends only on
     * setPaidForTest.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (!paidForTest) {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
            result.put("result", "");
            return result;
        }
        try {
            Map<String, String> order = new HashMap<>();
            for (String pair : orderInfo.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    order.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
            String sn = order.get("out_trade_no");
            HttpURLConnection connection = (HttpURLConnection) new URL(order.get("notify_url")).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(("out_trade_no=" + URLEncoder.encode(sn, "UTF-8") + "&trade_status=TRADE_SUCCESS").getBytes("UTF-8"));
            }
            int status = connection.getResponseCode();
            connection.disconnect();
            if (status != 200) {
                throw new Exception("notify answered " + status);
            }
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\",\"out_trade_no\":\""
                    + sn + "\",\"total_amount\":\"" + order.get("total_amount") + "\"}}");
        } catch (Exception e) {
            result.put("resultStatus", "4000");
            result.put("memo", "订单支付失败");
            result.put("result", "");
        }
        return result;
    }
}
