/*
 * PayChannel for the MM Purchase SDK. init probes for the SDK and installs a helper on the
 * Application, setting a static flag. onEnter, when that flag is set, gives the SDK the mm
 * credentials from PayManager and starts its init. pay runs an MmPayTask on the UI thread, which
 * places an online order through placeOrder or an offline order directly.
 */
package com.sky;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.mt.pay.PayCallBack;
import com.mt.pay.PayInfo;
import com.mt.util.LogUtil;
import com.secneo.mmb.Helper;

import mm.purchasesdk.Purchase;

public class MmPayChannel implements PayChannel {

    private static boolean initialized = false;

    @Override
    public boolean init(Context ctx) {
        try {
            Class.forName("mm.purchasesdk.Purchase");
            // The context is cast to Application, so passing an Activity throws
            // ClassCastException, which the Exception catch absorbs, leaving the flag false.
            Helper.install((Application) ctx);
            MmPayChannel.initialized = true;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (NoSuchMethodError nsme) {
            nsme.printStackTrace();
        }
        return MmPayChannel.initialized;
    }

    @Override
    public void pay(Activity act, PayInfo info, PayCallBack callBack) {
        LogUtil.i("mm pay");
        act.runOnUiThread(new MmPayTask(this, info, info.cpParam, callBack, act, info.code));
    }

    @Override
    public void setInitialized(boolean value) {
        MmPayChannel.initialized = value;
    }

    @Override
    public boolean isInitialized() {
        return MmPayChannel.initialized;
    }

    @Override
    public void onExit(Activity ctx) {

    }

    @Override
    public void onEnter(Activity ctx) {
        if (initialized) {
            try {
                MmInitListener initListener = new MmInitListener(this);
                Purchase purchase = Purchase.getInstance();
                AppCredentials payParam = PayManager.getPayParam("mm");
                // getPayParam returns null when mm is not configured; the NullPointerException
                // that follows is caught below, so the SDK is simply not initialized.
                purchase.setAppInfo(payParam.appId, payParam.appKey, 1);
                purchase.init(ctx, initListener);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (NoSuchMethodError nsme) {
                nsme.printStackTrace();
            }
        }
    }

    public static String validateCpParam(String cpParam) {
        String orderId = null;
        // cpParam is kept only when non-empty and shorter than 64 characters: 63 characters pass,
        // 64 give null.
        if (StringUtil.isNotEmpty(cpParam) && cpParam.length() < 64) {
            orderId = cpParam;
        }
        return orderId;
    }

    static void placeOrder(Context context, String paycode, String cpParam, final PayCallBack callback) {
        try {
            // Orders quantity 1 with cpParam as the extra parameter; an SDK exception becomes
            // onFail carrying the exception text.
            Purchase.getInstance().order(context, paycode, 1, cpParam, false, new MmOrderListener(callback));
        } catch (Exception e) {
            e.printStackTrace();
            if (null != callback) {
                callback.onFail(e.toString());
            }
        }
    }
}
