/*
 * Codes 7, 9 and 10 also clear the manager's stored uid.
 */
package com.talvalio.sdk.wrapper;

import com.talvalio.sdk.manager.ChannelSdkManager;

import org.json.JSONObject;

/** Stand-in for the channel aggregator's result listeners: keeps the last result code. */
public class ChannelListenerContainer {
    private static final ChannelListenerContainer instance = new ChannelListenerContainer();

    public int lastResult;

    public static ChannelListenerContainer getInstance() {
        return instance;
    }

    public void onResult(int code, String msg, JSONObject data) {
        lastResult = code;
        if (code == 7 || code == 9 || code == 10) {
            ChannelSdkManager.getInstance().getUserInfo().setUid(null);
        }
    }
}
