/*
 * Holds what the game passes to showPay. HuosdkManager parks it in the plugin bridge, and
 * HuoPayActivity reads the name, price, count, id and order id to show the product and build the
 * pay request.
 */
package com.game.sdk.domain;

public class CustomPayParam {
    private String cp_order_id;
    /**
     * This is boxed, so it can be null, but HuoPayActivity unboxes it to multiply by
     * product_count, so it must be set before paying.
     */
    private Float product_price;
    /**
     * This multiplies the price: a price of 30 with a count of 2 gives an amount of 60, and a
     * count left at 0 gives 0.
     */
    private int product_count;
    private String product_id;
    private String product_name;
    private String product_desc;
    private String ext;
    private float exchange_rate;
    private String currency_name;
    private RoleInfo roleinfo;

    public String getCp_order_id() {
        return cp_order_id;
    }

    public void setCp_order_id(String cp_order_id) {
        this.cp_order_id = cp_order_id;
    }

    public Float getProduct_price() {
        return product_price;
    }

    public void setProduct_price(Float product_price) {
        this.product_price = product_price;
    }

    public int getProduct_count() {
        return product_count;
    }

    public void setProduct_count(int product_count) {
        this.product_count = product_count;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_desc(String product_desc) {
        this.product_desc = product_desc;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setExchange_rate(float exchange_rate) {
        this.exchange_rate = exchange_rate;
    }

    public void setCurrency_name(String currency_name) {
        this.currency_name = currency_name;
    }

    public void setRoleinfo(RoleInfo roleinfo) {
        this.roleinfo = roleinfo;
    }
}
