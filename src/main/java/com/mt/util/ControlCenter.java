/*
 * Holds process-wide startup state for the pay layer. init loads a native library, then
 * DataCenter's configuration, then runs init on each configured pay channel. initWithCaller skips
 * per-channel init and only marks configured channels as initialized. The stored context and the
 * initOperating flag are read later through getContext and isInitOp, which PayManager.onEnter
 * checks before passing activity entry to channels.
 */
package com.mt.util;

import android.app.Activity;
import android.content.Context;

import com.sky.ChannelLoader;
import com.sky.DataUtil;
import com.sky.PayManager;

public class ControlCenter {
    private static boolean initOperating = true;
    private static Context appContext = null;

    public static void initDex(Context ctx) {
        ChannelLoader.getInstance(ctx);
    }

    public static void initWithCaller(Context ctx) {
        // Cleared before activateChannels so the call below receives false, the only value for
        // which it marks channels initialized; it also makes PayManager.onEnter skip the channel
        // onEnter hooks.
        initOperating = false;
        appContext = ctx;
        if (DataUtil.isValidContext(ctx)) {
            DataCenter.init(ctx);
            PayManager.activateChannels(initOperating);
        }
    }

    public static void init(Context ctx) {
        appContext = ctx;
        if (DataUtil.isValidContext(ctx)) {
            try {
                // A missing library is only printed, so configuration loading and channel init
                // still run.
                System.loadLibrary("megjb");
            } catch (UnsatisfiedLinkError ule) {
                ule.printStackTrace();
            }
            DataCenter.init(ctx);
            PayManager.initChannels(ctx);
        }
    }

    public static boolean isInitOp() {
        return initOperating;
    }

    public static Context getContext() {
        return appContext;
    }

    public static void initThird(Context ctx) {
        ChannelLoader.getInstance(ctx).init(ctx, null);
    }
    
    public static void startThird(Activity ctx) {
        ChannelLoader.getInstance(ctx).start(ctx);
    }
}
