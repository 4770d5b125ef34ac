/*
 * A request is built with permission, rationale and callback, and then request asks only for the
 * permissions not yet granted. The answer comes back through the screen passed to setActivity,
 * which must forward onRequestPermissionsResult here. The single pending request is matched by its
 * request code and then cleared. setActivity and callback must both be set before request.
 */
package com.game.sdk.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Asks for runtime permissions from the SDK screen on top. */
public final class PermissionUtils {
    private static final int REQUEST_CODE = 0x5052;

    private static Activity activity;
    /**
     * Only one request waits at a time: a second request before the answer replaces the first, and
     * the first's callback is never called.
     */
    private static PermissionUtils pending;

    private final String[] permissions;
    private FullCallback callback;
    private String rationale;

    public interface FullCallback {
        void onGranted(List<String> granted);

        void onDenied(List<String> deniedForever, List<String> denied);
    }

    private PermissionUtils(String... permissions) {
        this.permissions = permissions;
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    /** The SDK screen on top, which hands the answer to onRequestPermissionsResult. */
    public static void setActivity(Activity activity) {
        PermissionUtils.activity = activity;
    }

    public PermissionUtils callback(FullCallback callback) {
        this.callback = callback;
        return this;
    }

    public PermissionUtils rationale(String rationale) {
        this.rationale = rationale;
        return this;
    }

    public void request() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // When everything is already granted, the callback runs at once, before request
            // returns, with every permission that was asked for.
            callback.onGranted(Arrays.asList(permissions));
            return;
        }
        if (rationale != null) {
            Toast.makeText(activity, rationale, Toast.LENGTH_LONG).show();
        }
        pending = this;
        activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        FullCallback callback = pending.callback;
        // Cleared before the callback runs, so the callback can start a new request.
        pending = null;
        List<String> denied = new ArrayList<>();
        List<String> deniedForever = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                // A denied permission whose rationale the system would no longer show counts as
                // denied for good, and it stays in denied as well.
                if (!activity.shouldShowRequestPermissionRationale(permissions[i])) {
                    deniedForever.add(permissions[i]);
                }
            }
        }
        if (denied.isEmpty()) {
            // This lists only the permissions sent to the system: asking for two with one already
            // granted yields just the other.
            callback.onGranted(Arrays.asList(permissions));
        } else {
            callback.onDenied(deniedForever, denied);
        }
    }

    public static void launchAppDetailsSettings() {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName())));
    }
}
