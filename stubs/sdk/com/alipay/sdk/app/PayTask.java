// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (the app-to-Alipay pay call). There is no
// Alipay client here: every pay answers "6001" (user cancelled = unpaid) unless a test's own call has set
// the answer with setPaid(true) / setResultStatus(..). Result keys and codes are those of the real SDK:
// "resultStatus" 9000 paid, 8000 being confirmed, 6001 cancelled, 4000 failed; plus "result", "memo".
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class PayTask {

    public static final String STATUS_PAID = "9000";
    public static final String STATUS_CONFIRMING = "8000";
    public static final String STATUS_CANCELLED = "6001";
    public static final String STATUS_FAILED = "4000";

    private static volatile String resultStatus = STATUS_CANCELLED;
    private static volatile String lastOrderInfo;
    private static volatile Consumer<String> onPaid;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Pays the signed order string; like the real SDK, call it off the main thread.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        lastOrderInfo = orderInfo;
        String status = resultStatus;
        Consumer<String> paid = onPaid;
        if (paid != null && STATUS_PAID.equals(status)) {
            paid.accept(orderInfo);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", STATUS_PAID.equals(status) ? "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\"}}" : "");
        result.put("memo", STATUS_PAID.equals(status) ? "" : STATUS_CONFIRMING.equals(status) ? "支付结果确认中" : "用户取消");
        return result;
    }

    public String getVersion() {
        return "15.0.0-standin";
    }

    // ---- test controls (not part of the real SDK) ----

    /**
     * true: the next pays answer 9000 (paid); false: back to the default 6001 (unpaid).
     */
    public static void setPaid(boolean paid) {
        resultStatus = paid ? STATUS_PAID : STATUS_CANCELLED;
        onPaid = null;
    }

    /**
     * Paid, and before each answer runs the test's onPaid with the order string, as Alipay tells the
     * merchant's backend of the payment (the test tells the stand-in backend there).
     */
    public static void setPaid(Consumer<String> paid) {
        resultStatus = STATUS_PAID;
        onPaid = paid;
    }

    /**
     * Any resultStatus for the next pays (e.g. "8000").
     */
    public static void setResultStatus(String status) {
        resultStatus = status == null ? STATUS_CANCELLED : status;
    }

    /**
     * The order string of the last pay, null before any.
     */
    public static String getLastOrderInfo() {
        return lastOrderInfo;
    }

    /**
     * Unpaid again, no last order.
     */
    public static void reset() {
        resultStatus = STATUS_CANCELLED;
        lastOrderInfo = null;
        onPaid = null;
    }
}
