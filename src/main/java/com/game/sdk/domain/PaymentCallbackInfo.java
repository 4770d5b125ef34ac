/*
 * This is the text given to paymentSuccess, which the pay screen fills as "order <id> paid".
 */
package com.game.sdk.domain;

public class PaymentCallbackInfo {
    public String msg;

    public PaymentCallbackInfo(String msg) {
        this.msg = msg;
    }
}
