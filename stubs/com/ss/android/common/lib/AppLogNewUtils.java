/*
 * Each line is the event name, a space, then the params as JSON.
 */
package com.ss.android.common.lib;

import com.ss.android.common.applog.TeaAgent;

import org.json.JSONObject;

/** Stand-in for the tracking library's custom events: logs each with its values. */
public class AppLogNewUtils {
    public static void onEventV3(String event, JSONObject params) {
        TeaAgent.log(event + " " + params);
    }
}
