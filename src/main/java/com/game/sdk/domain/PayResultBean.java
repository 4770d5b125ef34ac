/*
 * Reads order id, status and token from the pay answer; HuoPayActivity hands the result to the
 * chosen pay way's startPay along with the amount.
 */
package com.game.sdk.domain;

import org.json.JSONObject;

public class PayResultBean {
    private final String order_id;
    private final String status;
    private final String token;

    public PayResultBean(JSONObject json) {
        order_id = json.optString("order_id");
        status = json.optString("status");
        token = json.optString("token");
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }
}
