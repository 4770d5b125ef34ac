/*
 * Base for payment plugins: subclasses must implement startPay, while the activity-result, resume
 * and destroy hooks do nothing unless a plugin overrides them.
 */
package com.game.sdk.plugin;

import android.app.Activity;
import android.content.Intent;

import com.game.sdk.callback.PayCallback;
import com.game.sdk.domain.PayResultBean;

public abstract class IHuoPay {

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onResume() {

    }

    public void onDestory() {

    }

    public abstract void startPay(final Activity activity, final PayCallback callback, final float amount, PayResultBean bean);

}
