/*
 * Runnable that performs one MM purchase on the UI thread, choosing by info.isOnline. Online
 * orders require a non-empty cpParam and go through MmPayChannel.placeOrder with the callback
 * directly. Offline orders call Purchase.order with the pay code and an MmPayResultListener
 * wrapping this task.
 */
package com.sky;

import android.app.Activity;

import com.mt.pay.PayCallBack;
import com.mt.pay.PayInfo;

import mm.purchasesdk.Purchase;

class MmPayTask implements Runnable {
    final PayInfo info;
    final String cpParam;
    final PayCallBack callback;
    final Activity activity;
    final String paycode;
    final MmPayChannel owner;

    MmPayTask(MmPayChannel owner, PayInfo info, String cpParam, PayCallBack callback, Activity activity, String paycode) {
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
            // This cpParam is info.cpParam as set in PayManager.doPay, so it is the resolved value
            // or the configured default; when empty, the payment fails without calling the SDK.
            if (StringUtil.isEmpty(this.cpParam)) {
                if (null != this.callback) {
                    this.callback.onFail("强联网支付,cpParam不能为空....");
                }
                return;
            }
            MmPayChannel.placeOrder(this.activity, this.paycode, this.cpParam, this.callback);
        } else {
            try {
                Purchase.getInstance().order(this.activity, this.paycode, new MmPayResultListener(this));
            } catch (Exception e) {
                e.printStackTrace();
                if (null != this.callback) {
                    this.callback.onFail(e.toString());
                }
            }
        }
    }
}
