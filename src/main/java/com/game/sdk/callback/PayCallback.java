/*
 * A pay way reports its outcome here; closeable false keeps the pay screen open.
 */
package com.game.sdk.callback;

public interface PayCallback {
    void onPaySuccess(String orderId, float amount);

    void onPayFail(String orderId, float amount, boolean closeable, String msg);
}
