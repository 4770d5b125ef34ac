/*
 * setPlugin clears the uid and both codes. A login code of 1 copies the uid from the plugin's
 * login data, and any other code keeps the old uid.
 */
package com.talvalio.sdk.manager;

import com.talvalio.sdk.plugin.PluginProtocol;

import org.json.JSONObject;

/** Stand-in for the channel aggregator's manager: keeps what the plugin reports on login and pay. */
public class ChannelSdkManager {
    private static final ChannelSdkManager instance = new ChannelSdkManager();

    private PluginProtocol plugin;
    private final UserInfo userInfo = new UserInfo();
    public int loginCode;
    public String loginMsg;
    public int payCode;
    public String payMsg;

    public static ChannelSdkManager getInstance() {
        return instance;
    }

    public void setPlugin(PluginProtocol plugin) {
        this.plugin = plugin;
        userInfo.setUid(null);
        loginCode = payCode = 0;
        loginMsg = payMsg = null;
    }

    public void onChannelLogined(int code, String msg, JSONObject data) {
        loginCode = code;
        loginMsg = msg;
        if (code == 1) {
            userInfo.setUid(plugin.getLoginData().optString("uid", null));
        }
    }

    public void onChannelPay(int code, String msg, JSONObject data) {
        payCode = code;
        payMsg = msg;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public static class UserInfo {
        private String uid;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
