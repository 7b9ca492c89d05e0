/*
 * Stand-in for Alipay's PayTask (com.alipay.sdk.app): the real SDK hands the order to the Alipay app or its web
 * cashier over the network, neither of which can be had here. payV2 answers at once as the SDK does when the user
 * leaves without paying: resultStatus "6001" (not paid). No payment ever completes through it.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** The pay result map: resultStatus, result, memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "not paid (cancelled)");
        return result;
    }
}
