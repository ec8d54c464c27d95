/*
 * Runnable that UnicomPayChannel.pay posts to the UI thread to carry out one Unicom payment, with
 * every field captured at construction; the path is read from info.isOnline, which
 * PayManager.doPay sets just before the channel call.
 */
package com.sky;

import android.app.Activity;

import com.mt.pay.PayCallBack;
import com.mt.pay.PayInfo;
import com.unicom.dcLoader.Utils;

/**
 * Online payments need a non-empty cpParam and go through placeOrder. Offline payments call the
 * SDK pay with the pay code only.
 */
class UnicomPayTask implements Runnable {
    final PayInfo info;
    final String cpParam;
    final PayCallBack callback;
    final Activity activity;
    final String paycode;
    final UnicomPayChannel owner;

    UnicomPayTask(UnicomPayChannel owner, PayInfo info, String cpParam, PayCallBack callback, Activity activity, String paycode) {
        this.owner = owner;
        this.info = info;
        this.cpParam = cpParam;
        this.callback = callback;
        this.activity = activity;
        this.paycode = paycode;
    }

    @Override
    public void run() {
        if (info.isOnline) {
            // This cpParam is info.cpParam, so it is the resolved order id or the configured
            // default; when empty, the payment fails without calling the SDK.
            if (StringUtil.isEmpty(this.cpParam)) {
                if (null != this.callback) {
                    this.callback.onFail("强联网支付,orderId不能为空....");
                }
                return;
            }
            UnicomPayChannel.placeOrder(this.activity, this.paycode, this.cpParam, this.callback);
        } else {
            // Results reach the callback through UnicomPayResultForwarder, which reads it back
            // from this task.
            Utils.getInstances().pay(this.activity, this.paycode, new UnicomPayResultForwarder(this));
        }
    }
}
