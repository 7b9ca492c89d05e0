/*
 * Stand-in for Alipay's PayTask (com.alipay.sdk.app): the real SDK hands the order to the Alipay app or its web
 * cashier over the network, neither of which can be had here. payV2 answers at once as the SDK does when the user
 * leaves without paying: resultStatus "6001" (not paid). Only a test's own call (answerPaidOnce) makes the next
 * answer "9000" (paid); no start, setting or other class can.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean paidNext;

    public PayTask(Activity activity) {
    }

    /** For tests: the next payV2 answers "9000" (paid), once. Refused unless the caller is a test class (...Test). */
    public static synchronized void answerPaidOnce() {
        if (!new Throwable().getStackTrace()[1].getClassName().endsWith("Test")) {
            throw new IllegalStateException("only a test may make Alipay answer paid");
        }
        paidNext = true;
    }

    private static synchronized boolean takePaid() {
        boolean paid = paidNext;
        paidNext = false;
        return paid;
    }

    /** The pay result map: resultStatus, result, memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        boolean paid = takePaid();
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", paid ? "" : "not paid (cancelled)");
        return result;
    }
}
