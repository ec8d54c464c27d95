/*
 * Runnable that sends one purchase to GeUtl.gameProp with the pay code, integer amount and product
 * name captured at construction, passing itself to a MangoPayResultListener.
 */
package com.sky;

import android.app.Activity;

import com.mt.pay.PayCallBack;

import nomel.moc.GeUtl;

class MangoPayTask implements Runnable {
    final int amount;
    final PayCallBack callback;
    final String productName;
    final Activity activity;
    final String code;
    final MangoPayChannel owner;

    MangoPayTask(MangoPayChannel owner, Activity activity, String code, int amount, String productName, PayCallBack callback) {
        this.owner = owner;
        this.activity = activity;
        this.code = code;
        this.amount = amount;
        this.productName = productName;
        this.callback = callback;
    }

    @Override
    public void run() {
        GeUtl.gameProp(activity, code, amount, productName, "", "", new MangoPayResultListener(this));
    }
}
