/*
 * Adapts the plugin protocol to the HuosdkManager SDK. initActivity stores the activity, starts
 * SDK initialisation and registers the login and logout listeners, so it must run before login,
 * pay, uploadRole or any other call that uses sdkManager. SDK results are mapped to numeric codes
 * and forwarded to ChannelSdkManager or ChannelListenerContainer. Role data from uploadRole is
 * kept in one RoleInfo that pay attaches to each order, and the token and uid from the last
 * successful login back getLoginData.
 */
package com.talvalio.sdk.huosu;

import android.app.Activity;
import android.content.Context;

import com.game.sdk.HuosdkManager;
import com.game.sdk.domain.CustomPayParam;
import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentErrorMsg;
import com.game.sdk.domain.RoleInfo;
import com.game.sdk.domain.SubmitRoleInfoCallBack;
import com.game.sdk.listener.OnInitSdkListener;
import com.game.sdk.listener.OnLoginListener;
import com.game.sdk.listener.OnLogoutListener;
import com.game.sdk.listener.OnPaymentListener;
import com.talvalio.sdk.callback.ExitListener;
import com.talvalio.sdk.callback.OnSplashFinishListener;
import com.talvalio.sdk.callback.RealNameCallBack;
import com.talvalio.sdk.config.Configurationer;
import com.talvalio.sdk.manager.ChannelSdkManager;
import com.talvalio.sdk.plugin.PluginProtocol;
import com.talvalio.sdk.wrapper.ChannelListenerContainer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HuosuPlugin implements PluginProtocol {
    /**
     * Set only in initActivity; until then every method that calls it throws a
     * NullPointerException.
     */
    private HuosdkManager sdkManager;

    private Activity activity;

    /**
     * One shared instance: uploadRole overwrites its fields and pay sends it with each order, so
     * an order carries the role from the latest accepted upload, or an empty RoleInfo if none was
     * made.
     */
    private RoleInfo roleInfo = new RoleInfo();

    /**
     * Written only by the init callbacks, so it stays false until the SDK reports success
     * asynchronously.
     */
    private boolean isInit;

    private String level="0";
    private String vip="0";
    private String role_id = "";
    /**
     * token and uid are filled by loginSuccess and stay null until then.
     */
    private String token;
    private String uid;

    public HuosuPlugin() {
    }

    @Override
    public void initApplication(Context context) {

    }

    @Override
    public void initActivity(Context context) {
        activity = (Activity) context;
        sdkManager = HuosdkManager.getInstance();
        // Initialisation finishes asynchronously; login checks isInit rather than assuming this
        // call succeeded.
        sdkManager.initSdk(activity, new OnInitSdkListener() {
            @Override
            public void initSuccess(String msg, String info) {
                isInit = true;
            }

            @Override
            public void initError(String msg, String info) {
                isInit = false;
            }
        });


        sdkManager.addLoginListener(new OnLoginListener() {
            @Override
            public void loginSuccess(LogincallBack logincallBack) {
                token = logincallBack.user_token;
                uid = logincallBack.mem_id;
                // Success is reported as code 1 with no data; the token and uid are fetched later
                // through getLoginData.
                ChannelSdkManager.getInstance().onChannelLogined(1, "login success",null);
            }

            @Override
            public void loginError(LoginErrorMsg loginErrorMsg) {
                int code;
                // SDK code -2 is passed on as 3, and every other login error as 2.
                if (loginErrorMsg.code == -2) {
                    code = 3;
                } else {
                    code = 2;
                }
                ChannelSdkManager.getInstance().onChannelLogined(code, loginErrorMsg.msg,null);
            }
        });

        sdkManager.addLogoutListener(new OnLogoutListener() {
            @Override
            public void logoutSuccess(int code, String msg, String info) {
                // Logout codes map 3 to 9, 2 to 10 and 1 to 7; any other code is dropped and
                // nothing is reported.
                if (code == 3) {
                    ChannelListenerContainer.getInstance().onResult(9, null,null);
                } else if (code == 2) {
                    ChannelListenerContainer.getInstance().onResult(10, null,null);
                } else if (code == 1) {
                    ChannelListenerContainer.getInstance().onResult(7, null,null);
                }
            }

            @Override
            public void logoutError(int code, String msg, String info) {
                // Every logout error is reported as 8, whatever the SDK code.
                ChannelListenerContainer.getInstance().onResult(8, null, null);
            }
        });

    }

    @Override
    public void onExit(ExitListener exitListener) {

    }

    @Override
    public void splashAction(Context context) {

    }

    @Override
    public void splashAction(Context context, OnSplashFinishListener onSplashFinishListener) {

    }

    @Override
    public void login(Context context) {
        // If init has not succeeded yet, it is started again and failure code 2 is reported at
        // once, so the caller has to call login again after the SDK calls initSuccess.
        if (isInit) {
            login(context, 0);

        } else {
            sdkManager.initSdk(activity, new OnInitSdkListener() {
                @Override
                public void initSuccess(String msg, String info) {
                    isInit = true;
                }

                @Override
                public void initError(String msg, String info) {
                    isInit = false;
                }
            });

            ChannelSdkManager.getInstance().onChannelLogined(2, "init failed",null);
        }
    }

    @Override
    public void login(Context context, int type) {
        // The type argument is ignored; every login shows the same SDK login screen.
        sdkManager.showLogin(true);
    }

    @Override
    public boolean isLogined() {
        // Checks the uid held by ChannelSdkManager, not the uid field set by this class.
        return ChannelSdkManager.getInstance().getUserInfo().getUid() != null;
    }

    @Override
    public void accountSwitch(Context context) {
        sdkManager.switchAccount();
    }

    // Returns the map value as a string, or the default when it is missing or empty
    private String safelyGet(Map data, String key,String defaultValue) {
        // Any exception, such as a null map, falls through to the default; for example an Integer
        // 0 becomes "0", while "" or a missing key returns defaultValue.
        try {
            Object raw = data.get(key);
            if (raw != null) {
                String value = String.valueOf(raw);
                if (!value.equals(""))
                    return value;
            }
        } catch (Exception e) {
        }
        return defaultValue;
    }

    @Override
    public void pay(JSONObject paramsJson) throws JSONException {
        CustomPayParam customPayParam = new CustomPayParam();
        // JSONObject.get throws JSONException for a missing key, and the String casts throw
        // ClassCastException if a value is stored as a number.
        customPayParam.setCp_order_id((String) paramsJson.get("order"));
        // amount must be a numeric string, e.g. "6.00" becomes 6.0f; otherwise parseFloat throws
        // NumberFormatException.
        customPayParam.setProduct_price(Float.parseFloat((String) paramsJson.get("amount")));
        customPayParam.setProduct_count(1);
        customPayParam.setProduct_id((String) paramsJson.get("product_id"));
        customPayParam.setProduct_name((String) paramsJson.get("product_name"));
        customPayParam.setProduct_desc((String) paramsJson.get("product_name"));
        customPayParam.setExt((String) paramsJson.get("extend"));
        // Each order is sent as one unit at a fixed exchange rate of 10 with a fixed currency
        // name.
        customPayParam.setExchange_rate(10);
        customPayParam.setCurrency_name("元宝");
        customPayParam.setRoleinfo(roleInfo);
        sdkManager.showPay(customPayParam, new OnPaymentListener() {
            @Override
            public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
                ChannelSdkManager.getInstance().onChannelPay(1, paymentCallbackInfo.msg, null);
            }

            @Override
            public void paymentError(PaymentErrorMsg paymentErrorMsg) {
                int code;
                // SDK code -2 becomes 3 and every other payment error becomes 2; success is
                // reported as 1 with the SDK message.
                if (paymentErrorMsg.code == -2) {
                    code = 3;
                } else {
                    code = 2;
                }
                ChannelSdkManager.getInstance().onChannelPay(code, paymentErrorMsg.msg, null);
            }
        });
    }

    @Override
    public void passPayInfo(Map data) {

    }

    @Override
    public void uploadRole(final Map roleData) {

        // Event types map create to 2, start to 1, upgrade to 3 and pay to 5.
        String type = safelyGet(roleData, "type", "unknown");
        if (type.equals("create")) {
            roleInfo.setRole_type(2);
        } else if (type.equals("start")) {
            roleInfo.setRole_type(1);
        } else if (type.equals("upgrade")) {
            roleInfo.setRole_type(3);
        } else if (type.equals("pay")) {
            roleInfo.setRole_type(5);
        } else {
            // Unknown or missing types return before roleInfo is touched any further or submitted.
            return;
        }

        // balancenum, level and vip must be numeric after defaulting; a value such as "abc" makes
        // parseFloat or Integer.valueOf throw, after some roleInfo fields have already been set.
        String balance =  safelyGet(roleData, "balancenum", "0");
        role_id = safelyGet(roleData, "role_id", "10001");

        roleInfo.setServer_id(safelyGet(roleData,"server_id","1"));
        roleInfo.setRolelevel_ctime(safelyGet(roleData,"create_time","0"));
        // Modification time in whole seconds: 1700000000123 ms divided by 1000 gives "1700000000".
        roleInfo.setRolelevel_mtime(System.currentTimeMillis() / 1000 + "");
        roleInfo.setParty_name(safelyGet(roleData, "partyname", "无"));
        roleInfo.setRole_balence(Float.parseFloat(balance));
        roleInfo.setServer_name(safelyGet(roleData, "server_name", "无"));
        roleInfo.setRole_id(role_id);
        roleInfo.setRole_name(safelyGet(roleData, "role_name", "无"));
        roleInfo.setRole_level(Integer.valueOf(safelyGet(roleData, "level", "0")));
        roleInfo.setRole_vip(Integer.valueOf(safelyGet(roleData, "vip", "0")));
        // Submit results are ignored, so a failed submit still leaves roleInfo updated for later
        // pay calls.
        sdkManager.setRoleInfo(roleInfo, new SubmitRoleInfoCallBack() {
            @Override
            public void submitSuccess() {

            }

            @Override
            public void submitFail(String msg) {

            }
        });

    }

    @Override
    public void onDestory(Context context) {
        // 回收sdk相关内存
        sdkManager.recycle();
    }

    @Override
    public HashMap<String, Object> getLoginResult() {
        return null;
    }

    @Override
    public HashMap<String, Object> getLoginExt() {
        HashMap<String, Object> result = new HashMap<>();
        try {
            // If reading the config throws JSONException, an empty map is returned.
            result.put("channel_sdk_version", Configurationer.getChannelConf().getValue("channel_sdk_version").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public JSONObject getPayData() {
        return null;
    }

    @Override
    public HashMap<String, Object> getPayExt() {
        HashMap<String, Object> result = new HashMap<>();
        try {
            // Same lookup as getLoginExt; a JSONException also yields an empty map.
            result.put("channel_sdk_version",
                    Configurationer.getChannelConf().getValue("channel_sdk_version").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public HashMap<String, Object> geyPayResult() {
        return null;
    }

    @Override
    public JSONObject getLoginData() {
        JSONObject jsonObject = new JSONObject();
        try {
            // org.json drops a key when put gets null, so before any successful login this returns
            // an empty object.
            jsonObject.put("token", token);
            jsonObject.put("uid",uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void logout() {
        sdkManager.logout();
    }

    @Override
    public void verifyRealName(RealNameCallBack realNameCallBack) {
        // Reports code 0 at once with a fixed message; no real-name check reaches the SDK.
        realNameCallBack.onResult(0,"渠道为接入实名认证");
    }
}
