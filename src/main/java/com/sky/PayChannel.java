/*
 * A payment SDK behind a common interface: start it, pay with a callback, follow the activity's
 * enter and exit, and read or set its initialized flag.
 */
package com.sky;

import android.app.Activity;
import android.content.Context;

import com.mt.pay.PayCallBack;
import com.mt.pay.PayInfo;

public interface PayChannel {
    boolean init(Context ctx);

    void setInitialized(boolean value);

    boolean isInitialized();

    void pay(Activity act, PayInfo info, PayCallBack callBack);

    void onExit(Activity ctx);

    void onEnter(Activity ctx);
}
