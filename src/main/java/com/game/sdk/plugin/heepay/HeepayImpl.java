/*
 * Pays through HeepayPlugin. startPay stores the order context in fields and asks for the
 * phone-state permission, launching the payment with the bean's token only when the permission is
 * granted. The outcome arrives later through onActivityResult, which the host activity must
 * forward; it reads the stored order id, amount and callback to report success or failure. Because
 * that state lives in fields, an instance tracks one payment at a time, and a second startPay
 * before the result overwrites the first order's data.
 */
package com.game.sdk.plugin.heepay;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.game.sdk.callback.PayCallback;
import com.game.sdk.domain.PayResultBean;
import com.game.sdk.log.SdkLog;
import com.game.sdk.plugin.IHuoPay;
import com.game.sdk.util.PermissionUtils;
import com.heepay.plugin.api.HeepayPlugin;

import java.util.List;

public class HeepayImpl extends IHuoPay {

    private Activity activity;

    private float amount;

    private String orderId;

    private PayCallback callback;

    /**
     * Passed as the closeable flag in every failure report; nothing in this class assigns it, so
     * it is always true.
     */
    private boolean closeable = true;
    AsyncTask<String, Integer, String> payTask;

    @Override
    public void startPay(Activity activity, PayCallback callback, final float amount, PayResultBean bean) {
        this.activity = activity;
        this.amount = amount;
        this.callback = callback;
        // The order id is kept because the result arrives in a later onActivityResult call that
        // has no bean.
        orderId = bean.getOrder_id();
        //申请权限
        PermissionUtils.permission(
                new String[]{Manifest.permission.READ_PHONE_STATE}
        )
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        HeepayPlugin.pay(activity, bean.getToken());
                    }

                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        SdkLog.e("user Permission denied");
                        // Only a permanent denial opens the app settings page; in both cases the
                        // payment is reported as failed immediately.
                        if (deniedForever != null && deniedForever.size() > 0) {
                            PermissionUtils.launchAppDetailsSettings();
                        }
                        callback.onPayFail(orderId, amount, closeable, "支付失败");
                    }
                })
                .rationale("使用此支付必须授权读取设备信息权限，请选择允许。")
                .request();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        SdkLog.e("TAG = ", "resultCode=" + resultCode + " data=" + data);
        // Any other result code, including a cancelled screen, is reported as still processing
        // rather than as failed.
        if (resultCode == 4128) { // 微信支付结果
            SdkLog.e("TAG = ", "微信支付结果码:" + data.getExtras().getString("respCode"));
            String status = data.getExtras().getString("respCode");
            if (status != null) {
                // "01" means success, "02" still processing, and every other code, "-1" included,
                // failure; a missing respCode counts as processing. For example, respCode "-1"
                // calls onPayFail with the message for payment failed.
                if (status.equals("01")) {
                    callback.onPaySuccess(orderId, amount);
                } else if (status.equals("02")) {
                    callback.onPayFail(orderId, amount, closeable, "支付处理中");

                } else if (status.equals("-1")) {
                    callback.onPayFail(orderId, amount, closeable, "支付失败");
                } else {
                    callback.onPayFail(orderId, amount, closeable, "支付失败");
                }
            } else {
                callback.onPayFail(orderId, amount, closeable, "支付处理中");
            }
        }else{
            callback.onPayFail(orderId, amount, closeable, "支付处理中");
        }
    }

}
