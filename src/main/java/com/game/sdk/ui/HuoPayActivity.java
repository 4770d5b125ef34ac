/*
 * Reads the parameters that HuosdkManager.showPay left in the plugin bridge and shows one button
 * per pay way. A press first posts the order to the server, and only its answer hands the pay way
 * to startPay. From then on, activity results, resume and destroy are forwarded to that pay way.
 * The pay way reports through PayCallback, and the screen turns that into one call on the game's
 * payment listener before closing.
 */
package com.game.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.game.sdk.HuosdkManager;
import com.game.sdk.callback.PayCallback;
import com.game.sdk.domain.CustomPayParam;
import com.game.sdk.domain.PayResultBean;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentErrorMsg;
import com.game.sdk.http.HttpUtil;
import com.game.sdk.plugin.IHuoPay;
import com.game.sdk.plugin.PluginBridge;
import com.game.sdk.plugin.gamepay.GamepayImpl;
import com.game.sdk.plugin.heepay.HeepayImpl;
import com.game.sdk.util.PermissionUtils;
import com.game.sdk.util.ResUtil;

import org.json.JSONObject;

/** The pay screen: the product, its price and a button per pay way. */
public class HuoPayActivity extends Activity implements PayCallback {
    private CustomPayParam payParam;
    /**
     * This stays null until the server accepts an order, so lifecycle calls reach no pay way
     * before that; a later successful press replaces it.
     */
    private IHuoPay huoPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets permission requests from pay ways be made from this screen and answered to it.
        PermissionUtils.setActivity(this);
        payParam = PluginBridge.getCustomPayParam();
        setContentView(ResUtil.getResId(this, "layout", "huo_sdk_activity_pay"));
        ((TextView) findViewById(ResUtil.getResId(this, "R.id.huo_sdk_tv_product"))).setText(payParam.getProduct_name());
        ((TextView) findViewById(ResUtil.getResId(this, "R.id.huo_sdk_tv_price"))).setText(String.valueOf(payParam.getProduct_price()));
        findViewById(ResUtil.getResId(this, "R.id.huo_sdk_btn_gamepay")).setOnClickListener(v -> pay(new GamepayImpl()));
        findViewById(ResUtil.getResId(this, "R.id.huo_sdk_btn_heepay")).setOnClickListener(v -> pay(new HeepayImpl()));
    }

    private void pay(final IHuoPay payWay) {
        // Price times count: 30 times 1 gives 30. The same amount goes both to the server and to
        // startPay.
        final float amount = payParam.getProduct_price() * payParam.getProduct_count();
        HttpUtil.post("pay", new HttpUtil.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                huoPay = payWay;
                huoPay.startPay(HuoPayActivity.this, HuoPayActivity.this, amount, new PayResultBean(data));
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(HuoPayActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        }, "cp_order_id", payParam.getCp_order_id(), "product_id", payParam.getProduct_id(),
                "product_name", payParam.getProduct_name(), "amount", amount);
    }

    @Override
    public void onPaySuccess(String orderId, float amount) {
        PluginBridge.getDelegate().setPurchase(true);
        HuosdkManager.getInstance().getPaymentListener().paymentSuccess(new PaymentCallbackInfo("order " + orderId + " paid"));
        finish();
    }

    @Override
    public void onPayFail(String orderId, float amount, boolean closeable, String msg) {
        // A failure that is not closeable only shows its message and keeps the screen up for
        // another try, and the game hears nothing yet.
        if (!closeable) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            return;
        }
        PluginBridge.getDelegate().setPurchase(false);
        HuosdkManager.getInstance().getPaymentListener().paymentError(new PaymentErrorMsg(-1, msg));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Cancel is -2, which sets it apart from the -1 of a closed failure; it needs showPay to
        // have set the listener.
        HuosdkManager.getInstance().getPaymentListener().paymentError(new PaymentErrorMsg(-2, "pay cancelled"));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (huoPay != null) {
            huoPay.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission answers go to PermissionUtils, which matches them to its pending request.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (huoPay != null) {
            huoPay.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (huoPay != null) {
            huoPay.onDestory();
        }
    }
}
