/*
 * Turns Unicom online-payment results from UnicomPayChannel.placeOrder into PayCallBack calls.
 * Result code 1 means success, 2 failure and 3 cancel, each passing the SDK's result text; any
 * other code, or a null callback, produces no call.
 */
package com.sky;

import com.mt.pay.PayCallBack;
import com.unicom.dcLoader.Utils.UnipayPayResultListener;

final class UnicomPayCallbackAdapter implements UnipayPayResultListener {
    final PayCallBack callback;

    UnicomPayCallbackAdapter(PayCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void PayResult(String orderId, int resultCode, int arg2, String result) {
        switch(resultCode) {
        case 1:
            if(this.callback != null) {
                this.callback.onSuccess(result);
            }
            break;
        case 2:
            if(this.callback != null) {
                this.callback.onFail(result);
            }
            break;
        case 3:
            if(this.callback != null) {
                this.callback.onCancel(result);
            }
        }
    }
}
