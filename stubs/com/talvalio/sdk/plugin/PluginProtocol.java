/*
 * Methods keep their spellings, onDestory and geyPayResult included, because implementing plugins
 * must match them exactly.
 */
package com.talvalio.sdk.plugin;

import android.content.Context;

import com.talvalio.sdk.callback.ExitListener;
import com.talvalio.sdk.callback.OnSplashFinishListener;
import com.talvalio.sdk.callback.RealNameCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the channel aggregator's plugin interface: the calls it makes on a channel plugin. */
public interface PluginProtocol {
    void initApplication(Context context);

    void initActivity(Context context);

    void onExit(ExitListener exitListener);

    void splashAction(Context context);

    void splashAction(Context context, OnSplashFinishListener onSplashFinishListener);

    void login(Context context);

    void login(Context context, int type);

    boolean isLogined();

    void accountSwitch(Context context);

    void pay(JSONObject paramsJson) throws JSONException;

    void passPayInfo(Map data);

    void uploadRole(Map roleData);

    void onDestory(Context context);

    HashMap<String, Object> getLoginResult();

    HashMap<String, Object> getLoginExt();

    JSONObject getPayData();

    HashMap<String, Object> getPayExt();

    HashMap<String, Object> geyPayResult();

    JSONObject getLoginData();

    void logout();

    void verifyRealName(RealNameCallBack realNameCallBack);
}
