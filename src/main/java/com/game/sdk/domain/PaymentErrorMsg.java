/*
 * Given to paymentError: -1 when a pay way fails and closes, -2 when the player backs out.
 */
package com.game.sdk.domain;

public class PaymentErrorMsg {
    public int code;
    public String msg;

    public PaymentErrorMsg(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
