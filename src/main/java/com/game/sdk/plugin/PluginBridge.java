/*
 * Holds static state that the SDK's plugins share: the current custom pay parameters and the
 * analytics tracker delegate. The delegate starts as a no-op implementation. init replaces it with
 * a class loaded by name when a config is given, then initialises whichever delegate it holds.
 * Callers fetch the delegate through getDelegate and call its event methods directly, so those
 * calls still work, doing nothing, before init or when loading fails.
 */
package com.game.sdk.plugin;

import android.app.Activity;
import android.util.Log;

import com.game.sdk.domain.CustomPayParam;
import com.game.sdk.domain.RoleInfo;
import com.game.sdk.domain.ToutiaoConfigBean;

public class PluginBridge {

    private static ToutiaoTracker delegate = new EmptyToutiaoTracker();

    /**
     * Read by a.setPurchase for product details. It stays null until setCustomPayParam is called,
     * and while it is null that method sends no purchase event.
     */
    private static CustomPayParam customPayParam;

    public static void setCustomPayParam(CustomPayParam customPayParam) {
        PluginBridge.customPayParam = customPayParam;
    }

    public static CustomPayParam getCustomPayParam() {
        return customPayParam;
    }

    public interface ToutiaoTracker {
        public void init(Activity activity, ToutiaoConfigBean toutiaoConfig);

        public void setRegister(final String method, final boolean is_success);

        public void setPurchase(final boolean is_success);

        public void createRole(RoleInfo roleInfo);

        public void setUpdateLevel(final int level);

        public void setUserUniqueId(String login_user_id);
    }

    public static class EmptyToutiaoTracker implements ToutiaoTracker {

        @Override
        public void init(Activity activity, ToutiaoConfigBean toutiaoConfig) {
            Log.e("zenrotor", "empty toutiao implement!");
        }

        @Override
        public void setRegister(final String method, final boolean is_success) {
        }

        @Override
        public void setPurchase(final boolean is_success) {
        }

        @Override
        public void createRole(RoleInfo roleInfo) {
        }

        @Override
        public void setUpdateLevel(final int level) {
        }

        @Override
        public void setUserUniqueId(String login_user_id) {
        }
    }

    public static void init(Activity activity, ToutiaoConfigBean toutiaoConfig) {
        // With no config nothing is loaded or initialised, so the empty tracker does not even log
        // its warning.
        if (toutiaoConfig == null) return;
        try {
            // The real tracker is loaded by name; the empty one stays if it is absent
            delegate = (ToutiaoTracker) Class.forName("com.game.sdk.plugin.a.a").newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whether or not loading succeeded; on failure the previous delegate, by default the
        // empty tracker, is initialised instead.
        delegate.init(activity, toutiaoConfig);
    }

    public static ToutiaoTracker getDelegate() {
        return delegate;
    }
}
