// Stand-in for Alipay's PayTask (a plain stand-in for the payment service). It never takes money: every order
// is answered as cancelled (resultStatus 6001). Only test code may switch it to paying with setTestPaid; then it
// reports the order as paid to the order's notify_url, as the payment service would, and answers 9000.
// Like the real one, payV2 blocks and must not run on the main thread.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PayTask {
    private static volatile boolean testPaid;

    public PayTask(Activity activity) {
    }

    /** For tests only: whether orders get paid. */
    public static void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (!testPaid) {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
            return result;
        }
        Map<String, String> order = parse(orderInfo);
        boolean told = notifyPaid(order);
        result.put("resultStatus", told ? "9000" : "8000");
        result.put("memo", told ? "" : "正在处理中");
        result.put("result", "out_trade_no=" + order.get("out_trade_no"));
        return result;
    }

    private static Map<String, String> parse(String orderInfo) {
        Map<String, String> m = new HashMap<>();
        try {
            for (String pair : orderInfo.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) m.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return m;
    }

    /** Posts the payment notice to notify_url; true when the merchant answered "success". */
    private static boolean notifyPaid(Map<String, String> order) {
        try {
            String body = "notify_type=trade_status_sync&trade_status=TRADE_SUCCESS"
                    + "&trade_no=" + UUID.randomUUID().toString().replace("-", "")
                    + "&out_trade_no=" + URLEncoder.encode(String.valueOf(order.get("out_trade_no")), "UTF-8")
                    + "&total_amount=" + URLEncoder.encode(String.valueOf(order.get("total_amount")), "UTF-8");
            HttpURLConnection post = (HttpURLConnection) new URL(order.get("notify_url")).openConnection();
            post.setRequestMethod("POST");
            post.setDoOutput(true);
            post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            try (OutputStream out = post.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
            StringBuilder reply = new StringBuilder();
            try (InputStream in = post.getInputStream()) {
                int c;
                while ((c = in.read()) != -1) reply.append((char) c);
            }
            return "success".equals(reply.toString().trim());
        } catch (Exception e) {
            return false;
        }
    }
}
