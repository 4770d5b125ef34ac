/*
 * Reports a payment whose status the result bean already holds, without launching any payment
 * screen. Status "1" or "3" becomes a failure and "2" a success; any other status, or a null
 * callback, produces no callback.
 */
package com.game.sdk.plugin.gamepay;

import android.app.Activity;

import com.game.sdk.callback.PayCallback;
import com.game.sdk.domain.PayResultBean;
import com.game.sdk.plugin.IHuoPay;

public class GamepayImpl extends IHuoPay {

    @Override
    public void startPay(Activity activity, PayCallback callback, float amount, PayResultBean bean) {
        if (callback == null) return;
        if ("1".equals(bean.getStatus())) {
            callback.onPayFail(bean.getOrder_id(), amount, false, "未支付");
        } else if ("2".equals(bean.getStatus())) {
            callback.onPaySuccess(bean.getOrder_id(), amount);
        } else if ("3".equals(bean.getStatus())) {
            callback.onPayFail(bean.getOrder_id(), amount, false, "支付失败");
        }
    }
}
