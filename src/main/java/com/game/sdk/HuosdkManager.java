/*
 * Acts as the game's single entry point to the SDK. initSdk remembers the game's activity and
 * posts init; on success it sets up PluginBridge and then tells the listener. Login and pay open
 * SDK screens from that activity, so initSdk must run first. Those screens read back the login
 * listeners and the payment listener kept here, while logout and switchAccount clear the login
 * held in LoginDb. recycle drops all of this state.
 */
package com.game.sdk;

import android.app.Activity;
import android.content.Intent;

import com.game.sdk.db.LoginDb;
import com.game.sdk.domain.CustomPayParam;
import com.game.sdk.domain.RoleInfo;
import com.game.sdk.domain.SubmitRoleInfoCallBack;
import com.game.sdk.domain.ToutiaoConfigBean;
import com.game.sdk.http.HttpUtil;
import com.game.sdk.listener.OnInitSdkListener;
import com.game.sdk.listener.OnLoginListener;
import com.game.sdk.listener.OnLogoutListener;
import com.game.sdk.listener.OnPaymentListener;
import com.game.sdk.plugin.PluginBridge;
import com.game.sdk.ui.HuoLoginActivity;
import com.game.sdk.ui.HuoPayActivity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class HuosdkManager {
    private static HuosdkManager instance;

    /**
     * Set by initSdk and used to start every SDK screen, so showLogin and showPay need initSdk to
     * have run; recycle sets it back to null.
     */
    private Activity activity;
    /**
     * HuoLoginActivity walks this list directly through getLoginListeners; a listener added twice
     * is called twice.
     */
    private final List<OnLoginListener> loginListeners = new ArrayList<>();
    private final List<OnLogoutListener> logoutListeners = new ArrayList<>();
    private OnPaymentListener paymentListener;

    public static synchronized HuosdkManager getInstance() {
        if (instance == null) {
            instance = new HuosdkManager();
        }
        return instance;
    }

    public void initSdk(final Activity activity, final OnInitSdkListener listener) {
        this.activity = activity;
        // The answer arrives on the main thread, and only a success sets up the bridge; it passes
        // null when the answer has no toutiao object.
        HttpUtil.post("init", new HttpUtil.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                JSONObject toutiao = data.optJSONObject("toutiao");
                PluginBridge.init(activity, toutiao == null ? null : new ToutiaoConfigBean(toutiao));
                listener.initSuccess("init success", data.toString());
            }

            @Override
            public void onFail(String msg) {
                listener.initError(msg, null);
            }
        });
    }

    public void addLoginListener(OnLoginListener listener) {
        loginListeners.add(listener);
    }

    public List<OnLoginListener> getLoginListeners() {
        return loginListeners;
    }

    public void addLogoutListener(OnLogoutListener listener) {
        logoutListeners.add(listener);
    }

    public OnPaymentListener getPaymentListener() {
        return paymentListener;
    }

    public void showLogin(boolean isShowQuickLogin) {
        activity.startActivity(new Intent(activity, HuoLoginActivity.class));
    }

    public void logout() {
        // Whether anyone was logged in is read before the stored login is cleared, which happens
        // either way; each listener then gets code 1, or -1 when nobody was.
        boolean logined = LoginDb.getLoginResult() != null;
        LoginDb.setLoginResult(null);
        for (OnLogoutListener listener : logoutListeners) {
            if (logined) {
                listener.logoutSuccess(1, "logout success", null);
            } else {
                listener.logoutError(-1, "nobody is logged in", null);
            }
        }
    }

    public void switchAccount() {
        // Unlike logout, this always reports success, with code 2, and then opens the login screen
        // again.
        LoginDb.setLoginResult(null);
        for (OnLogoutListener listener : logoutListeners) {
            listener.logoutSuccess(2, "switch account", null);
        }
        showLogin(true);
    }

    public void showPay(CustomPayParam payParam, OnPaymentListener listener) {
        paymentListener = listener;
        // The bridge holds the parameters until HuoPayActivity reads them in onCreate, so they
        // must be set before the screen starts.
        PluginBridge.setCustomPayParam(payParam);
        activity.startActivity(new Intent(activity, HuoPayActivity.class));
    }

    public void setRoleInfo(final RoleInfo roleInfo, final SubmitRoleInfoCallBack callBack) {
        // The delegate hears of the role only after the server accepts it; the request carries six
        // of the role's fields as key/value pairs.
        HttpUtil.post("role", new HttpUtil.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                PluginBridge.getDelegate().createRole(roleInfo);
                callBack.submitSuccess();
            }

            @Override
            public void onFail(String msg) {
                callBack.submitFail(msg);
            }
        }, "role_type", roleInfo.getRole_type(), "role_id", roleInfo.getRole_id(),
                "role_name", roleInfo.getRole_name(), "role_level", roleInfo.getRole_level(),
                "server_id", roleInfo.getServer_id(), "server_name", roleInfo.getServer_name());
    }

    public void recycle() {
        loginListeners.clear();
        logoutListeners.clear();
        paymentListener = null;
        activity = null;
    }
}
