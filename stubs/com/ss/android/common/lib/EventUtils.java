/*
 * setPurchase leaves contentType, paymentChannel and currency out of its line.
 */
package com.ss.android.common.lib;

import com.ss.android.common.applog.TeaAgent;

/** Stand-in for the tracking library's standard events: logs each with its values. */
public class EventUtils {
    public static void setRegister(String method, boolean isSuccess) {
        TeaAgent.log("register method=" + method + " success=" + isSuccess);
    }

    public static void setPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                   String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        TeaAgent.log("purchase name=" + contentName + " id=" + contentId + " count=" + contentNumber
                + " success=" + isSuccess + " amount=" + currencyAmount);
    }

    public static void setUpdateLevel(int level) {
        TeaAgent.log("update_level level=" + level);
    }
}
