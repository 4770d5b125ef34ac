/*
 * pay starts the wallet screen for a result with request code 1. That screen answers and finishes
 * at once, without showing anything.
 */
package com.heepay.plugin.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the Heepay wallet: opens its own screen, which answers result code 4128 with
 * respCode "-1" (not paid) unless a test sets respCode.
 */
public class HeepayPlugin {
    public static String respCode = "-1";

    public static void pay(Activity activity, String token) {
        activity.startActivityForResult(new Intent(activity, WalletActivity.class).putExtra("token", token), 1);
    }

    public static class WalletActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setResult(4128, new Intent().putExtra("respCode", respCode));
            finish();
        }
    }
}
