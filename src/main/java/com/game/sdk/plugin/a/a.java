/*
 * Implements the tracker interface on top of the TeaAgent/AppLog analytics library, turning SDK
 * events (register, purchase, role, level-up, user id) into library calls. init must run first: it
 * configures TeaAgent from the config bean and routes every activity's resume and pause into it
 * through application lifecycle callbacks. Purchase events take their product details from the pay
 * parameters stored in PluginBridge rather than from arguments, so those must be set before
 * setPurchase is called.
 */
package com.game.sdk.plugin.a;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.game.sdk.domain.CustomPayParam;
import com.game.sdk.domain.RoleInfo;
import com.game.sdk.domain.ToutiaoConfigBean;
import com.game.sdk.plugin.PluginBridge;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfigBuilder;
import com.ss.android.common.lib.AppLogNewUtils;
import com.ss.android.common.lib.EventUtils;

import org.json.JSONException;
import org.json.JSONObject;

// Loaded by name from PluginBridge.init; class name and package must stay as they are
public class a implements PluginBridge.ToutiaoTracker {

    /**
     * Looks up the string resource behind the package's application label; any failure, such as
     * missing package info or a missing resource, falls back to a fixed name.
     */
    public static synchronized String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            int labelRes = packageManager.getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
            return "zenrotor";
        }
    }

    @Override
    public void init(Activity activity, ToutiaoConfigBean toutiaoConfig) {
        // Without a config or an aid, TeaAgent is not set up and no lifecycle callbacks are
        // registered.
        if (toutiaoConfig == null || TextUtils.isEmpty(toutiaoConfig.getAid())) {
            return;
        }
        Log.d("zenrotor", "toutiao init aid=" + toutiaoConfig.getAid() + " channel=" + toutiaoConfig.getChannel() + " appname=" + toutiaoConfig.getAppname());
        // Integer.parseInt throws NumberFormatException for a non-numeric aid; nothing catches it
        // here, and PluginBridge.init's catch covers only class loading, so the exception reaches
        // init's caller.
        TeaAgent.init(TeaConfigBuilder.create(activity)
                .setAppName(toutiaoConfig.getAppname())
                .setChannel(toutiaoConfig.getChannel())
                .setAid(Integer.parseInt(toutiaoConfig.getAid()))
                .createTeaConfig());

        // Registered on the Application, so every activity reports resume and pause, not only the
        // one passed in; each call to init adds another set of these callbacks.
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                TeaAgent.onResume(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                TeaAgent.onPause(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }


    @Override
    public void setRegister(String method, boolean is_success) {
        Log.d("zenrotor", "toutiao setRegister method=" + method + " is_success=" + is_success);
        EventUtils.setRegister(method, is_success);
    }

    @Override
    public void setPurchase(boolean is_success) {
        // Product details come from the shared pay parameters, not from the arguments, so only the
        // success flag is taken from the caller.
        CustomPayParam payParam = PluginBridge.getCustomPayParam();
        if (payParam == null) return;
        // The price is truncated to an int by intValue, so a price of 6.99 is sent as 6.
        EventUtils.setPurchase(null,
                payParam.getProduct_name(),
                payParam.getProduct_id(),
                payParam.getProduct_count(),
                null,
                null,
                is_success,
                payParam.getProduct_price().intValue());
        Log.d("zenrotor", "toutiao setPurchase price=" + payParam.getProduct_price() + " is_success=" + is_success);
    }

    @Override
    public void createRole(RoleInfo roleInfo) {
        if (roleInfo == null) return;
        try {
            JSONObject object = new JSONObject();
            object.put("gamerole_id", roleInfo.getRole_id());
            // The role type is stored as a string, so a type of 2 becomes "2", while the level is
            // stored as given.
            object.put("gamerole_type", roleInfo.getRole_type() + "");
            object.put("gamerole_name", roleInfo.getRole_name());
            object.put("gamerole_level", roleInfo.getRole_level());
            object.put("gameserver_id", roleInfo.getServer_id());
            object.put("gameserver_name", roleInfo.getServer_name());
            // Type 2 is sent as a creation event and every other type as an upload. Type 3 also
            // reports a level-up, so type 3 at level 20 sends upload_gamerole and then
            // setUpdateLevel(20).
            if (roleInfo.getRole_type() == 2) {
                AppLogNewUtils.onEventV3("create_gamerole", object);
            } else {
                AppLogNewUtils.onEventV3("upload_gamerole", object);
            }
            if (roleInfo.getRole_type() == 3) {
                setUpdateLevel(roleInfo.getRole_level());
            }
            Log.d("zenrotor", "toutiao createRole roleid=" + roleInfo.getRole_id() + " rolename=" + roleInfo.getRole_name());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUpdateLevel(int level) {
        EventUtils.setUpdateLevel(level);
        Log.d("zenrotor", "toutiao createRole setUpdateLevel=" + level);
    }

    @Override
    public void setUserUniqueId(String login_user_id) {
        TeaAgent.setUserUniqueID(login_user_id);
        Log.d("zenrotor", "toutiao setUserUniqueID setUpdateLevel=" + login_user_id);
    }
}
