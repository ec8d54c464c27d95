/*
 * PayChannel for the Unicom SDK. init probes for the SDK class and calls initSDK, setting a static
 * flag shared by all instances when nothing is thrown; pay runs a UnicomPayTask on the UI thread.
 * validateOrderId is the lt rule that PayManager.resolveChannelOrder applies to cpParam, and
 * placeOrder is the online path.
 */
package com.sky;

import android.app.Activity;
import android.content.Context;

import com.mt.pay.PayCallBack;
import com.mt.pay.PayInfo;
import com.mt.util.LogUtil;
import com.unicom.dcLoader.Utils;

public class UnicomPayChannel implements PayChannel {

    private static boolean initialized = false;

    @Override
    public void setInitialized(boolean value) {
        UnicomPayChannel.initialized = value;
    }

    @Override
    public boolean isInitialized() {
        return UnicomPayChannel.initialized;
    }

    @Override
    public boolean init(Context ctx) {
        try {
            Class.forName("com.unicom.dcLoader.Utils");
            Utils.getInstances().initSDK(ctx, new UnicomInitListener(this));
            // Set as soon as initSDK returns, without waiting for the init listener.
            UnicomPayChannel.initialized = true;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (NoSuchMethodError nsme) {
            nsme.printStackTrace();
        } catch (UnsatisfiedLinkError ule) {
            ule.printStackTrace();
        }
        return UnicomPayChannel.initialized;
    }

    @Override
    public void onEnter(Activity ctx) {
    }

    @Override
    public void onExit(Activity ctx) {

    }

    @Override
    public void pay(Activity act, PayInfo info, PayCallBack callBack) {
        LogUtil.i("lt pay");
        act.runOnUiThread(new UnicomPayTask(this, info, info.cpParam, callBack, act, info.code));
    }

    public static String validateOrderId(String cpParam) {
        String orderId = null;
        // Only an order id of exactly 24 characters passes; 23 or 25 characters, like an empty
        // value, give null.
        if (StringUtil.isNotEmpty(cpParam) && 24 == cpParam.length()) {
            orderId = cpParam;
        }
        return orderId;
    }

    static void placeOrder(Context ctx, String paycode, String cpParam, PayCallBack callBack) {
        LogUtil.i("orderId为：" + cpParam);
        // Results come back through UnicomPayCallbackAdapter; no exception is caught here.
        Utils.getInstances().payOnline(ctx, paycode, "0", cpParam, new UnicomPayCallbackAdapter(callBack));
    }
}
