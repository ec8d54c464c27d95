/*
 * Fallback PayChannel with no backend. init always succeeds by setting its static flag, and every
 * pay attempt fails at once through the callback with a fixed message; lifecycle calls do nothing.
 */
package com.sky;

import android.app.Activity;
import android.content.Context;

import com.mt.pay.PayCallBack;
import com.mt.pay.PayInfo;
import com.mt.util.LogUtil;

public class NothingPayChannel implements PayChannel {

    private static boolean initialized = false;

    @Override
    public void setInitialized(boolean value) {
        NothingPayChannel.initialized = value;
    }

    @Override
    public boolean init(Context ctx) {
        LogUtil.i("init nothing");
        NothingPayChannel.initialized = true;
        return NothingPayChannel.initialized;
    }

    @Override
    public boolean isInitialized() {
        return NothingPayChannel.initialized;
    }

    @Override
    public void pay(Activity ctx, PayInfo info, PayCallBack callBack) {
        LogUtil.i("pay nothing");
        if (callBack != null) {
            callBack.onFail("支付方式不存在！");
        }
    }

    @Override
    public void onExit(Activity ctx) {

    }

    @Override
    public void onEnter(Activity ctx) {

    }
}
