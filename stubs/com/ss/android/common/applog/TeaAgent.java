/*
 * Each call appends one line to the static EVENTS, which grows until a test clears it.
 */
package com.ss.android.common.applog;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the tracking library's agent: logs each call with its values and keeps the lines. */
public class TeaAgent {
    public static final List<String> EVENTS = new ArrayList<>();

    public static void log(String event) {
        Log.i("TeaAgent", event);
        EVENTS.add(event);
    }

    public static void init(TeaConfigBuilder config) {
        log("init aid=" + config.aid + " channel=" + config.channel + " appname=" + config.appName);
    }

    public static void onResume(Context context) {
        log("onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        log("onPause " + context.getClass().getSimpleName());
    }

    public static void setUserUniqueID(String id) {
        log("setUserUniqueID " + id);
    }
}
