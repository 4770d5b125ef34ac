/*
 * Built from the toutiao object in the init answer and handed to PluginBridge.init; the test host
 * builds its server config with these same three keys.
 */
package com.game.sdk.domain;

import org.json.JSONObject;

public class ToutiaoConfigBean {
    private final String aid;
    private final String channel;
    private final String appname;

    public ToutiaoConfigBean(JSONObject json) {
        aid = json.optString("aid");
        channel = json.optString("channel");
        appname = json.optString("appname");
    }

    public String getAid() {
        return aid;
    }

    public String getChannel() {
        return channel;
    }

    public String getAppname() {
        return appname;
    }
}
