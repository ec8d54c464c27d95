// Stand-in for the Unicom billing SDK, not the SDK itself: only the members this library calls. It
// bills nothing: every payment answers unpaid (PAY_FAIL), also before initSDK, unless a test sets
// payAnswer. Result codes: 1 paid, 2 failed, 3 cancelled.
package com.unicom.dcLoader;

import android.content.Context;

public class Utils {
    public static final int PAY_SUCCESS = 1;
    public static final int PAY_FAIL = 2;
    public static final int PAY_CANCEL = 3;
    /** What an initialized SDK answers to a payment. Only tests change it. */
    public static int payAnswer = PAY_FAIL;

    private static final Utils instance = new Utils();
    private boolean started = false;

    public interface UnipayPayResultListener {
        void PayResult(String orderId, int resultCode, int arg2, String result);
    }

    public static Utils getInstances() {
        return instance;
    }

    public void initSDK(Context ctx, UnipayPayResultListener listener) {
        started = true;
    }

    public void pay(Context ctx, String orderId, UnipayPayResultListener listener) {
        int code = started ? payAnswer : PAY_FAIL;
        listener.PayResult(orderId, code, 0, code == PAY_SUCCESS ? "支付成功" : code == PAY_CANCEL ? "支付取消" : "支付失败");
    }

    public void payOnline(Context ctx, String orderId, String type, String cpParam, UnipayPayResultListener listener) {
        pay(ctx, orderId, listener);
    }
}
