/*
 * Writes error-level log lines under the tag "huosdk" unless another tag is given.
 */
package com.game.sdk.log;

import android.util.Log;

public class SdkLog {
    private static final String TAG = "huosdk";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
