/*
 * PayChannel backed by the GeUtl library. init starts it and records success in a static flag
 * shared by every instance. pay converts the configured price and runs a MangoPayTask on the UI
 * thread, and onEnter and onExit forward lifecycle events to the library, printing any load error.
 */
package com.sky;

import android.app.Activity;
import android.content.Context;

import com.mt.pay.PayCallBack;
import com.mt.pay.PayInfo;
import com.mt.util.LogUtil;

import nomel.moc.GeUtl;

public class MangoPayChannel implements PayChannel {

    private static boolean initialized = false;

    @Override
    public boolean init(Context ctx) {
        try {
            // Probing for the class first means a missing library throws ClassNotFoundException
            // here, which is caught below, and the flag stays false.
            Class.forName("nomel.moc.GeUtl");
            GeUtl.startCocoGame(ctx);
            MangoPayChannel.initialized = true;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (NoSuchMethodError nsme) {
            nsme.printStackTrace();
        }
        return MangoPayChannel.initialized;
    }

    @Override
    public void setInitialized(boolean value) {
        MangoPayChannel.initialized = value;
    }

    @Override
    public boolean isInitialized() {
        return MangoPayChannel.initialized;
    }

    @Override
    public void pay(Activity act, PayInfo info, PayCallBack callBack) {
        LogUtil.i("mango pay");
        // The price text is parsed as a float and truncated, so "6.5" becomes 6; a null or
        // non-numeric price throws out of pay.
        int amount = (int) Float.parseFloat(info.price);
        act.runOnUiThread(new MangoPayTask(this, act, info.code, amount, info.name, callBack));
    }

    @Override
    public void onExit(Activity ctx) {
        try {
            Class.forName("nomel.moc.GeUtl");
            GeUtl.onExitGame(ctx);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (UnsatisfiedLinkError ule) {
            ule.printStackTrace();
        } catch (NoSuchMethodError nsme) {
            nsme.printStackTrace();
        }
    }

    @Override
    public void onEnter(Activity ctx) {
        try {
            Class.forName("nomel.moc.GeUtl");
            GeUtl.onEnterGame(ctx);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (UnsatisfiedLinkError ule) {
            ule.printStackTrace();
        }
    }
}
