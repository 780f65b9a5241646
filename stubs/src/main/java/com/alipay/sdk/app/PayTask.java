/*
 * Stand-in for the Alipay SDK's PayTask (a billing service that can't be had here). It reads the
 * order string the caller built and answers as Alipay's cashier would when the user leaves without
 * paying: unpaid (6001), or an order error (4000) when the order lacks what a payment needs.
 * Only code inside the tests may set another answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

public class PayTask {

    public static final String UNPAID = "6001";
    public static final String ORDER_ERROR = "4000";

    /** The status every payment gets; a test may set another (e.g. "9000") for its own run. */
    public static String answer = UNPAID;

    /** The order strings received, newest last (read by tests). */
    public static final java.util.List<String> orders = new java.util.ArrayList<String>();

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Answers "resultStatus={..};memo={..};result={..}". */
    public String pay(String orderInfo, boolean showLoading) {
        synchronized (orders) {
            orders.add(orderInfo);
        }
        Map<String, String> order = parse(orderInfo);
        String status = answer;
        String memo;
        if (activity == null || !order.containsKey("out_trade_no") || !order.containsKey("total_fee")
                || !order.containsKey("sign")) {
            status = ORDER_ERROR;
            memo = "order incomplete";
        } else if (UNPAID.equals(status)) {
            memo = "user left without paying";
        } else {
            memo = "";
        }
        String result = "9000".equals(status) ? orderInfo + "&success=\"true\"" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }

    /** key="value" pairs joined by '&'. */
    static Map<String, String> parse(String orderInfo) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (orderInfo == null) {
            return map;
        }
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), pair.substring(eq + 1).replace("\"", ""));
            }
        }
        return map;
    }
}
