/*
 * Turns the MM SDK's billing result into exactly one call on the game's PayCallBack; the info map
 * from the SDK is never read.
 */
package com.sky;

import com.mt.pay.PayCallBack;

import java.util.HashMap;

import mm.purchasesdk.Purchase;

/**
 * An order's listener, otherwise as MmInitListener: ORDER_OK reaches onSuccess, any other code
 * onFail with its reason. A null callback gets nothing.
 */
class MmOrderListener extends MmInitListener {
    final PayCallBack callback;

    MmOrderListener(PayCallBack callback) {
        super(null);
        this.callback = callback;
    }

    @Override
    public void onBillingFinish(String code, HashMap info) {
        if (this.callback == null) {
            return;
        }
        if (Purchase.ORDER_OK.equals(code)) {
            this.callback.onSuccess(code);
        } else {
            // A failure passes Purchase.getReason's text for the code, while a success passes the
            // raw code. The tests rely on both.
            this.callback.onFail(Purchase.getReason(code));
        }
    }
}
