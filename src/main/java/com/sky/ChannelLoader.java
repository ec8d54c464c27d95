/*
 * A lazily created singleton: the first getInstance loads the configuration through DataCenter,
 * and later calls return the same object and ignore their context. init and start only pass on to
 * PayManager.initChannels and PayManager.onEnter.
 */
package com.sky;

import android.app.Activity;
import android.content.Context;

import com.mt.util.DataCenter;

/**
 * One instance. Creating it loads the pay configuration, init starts the enabled channels' SDKs
 * and start runs their entry for an activity.
 */
public class ChannelLoader {
    private static ChannelLoader instance = null;

    private ChannelLoader(Context ctx) {
        DataCenter.init(ctx);
    }

    /**
     * This is synchronized so that two first callers cannot both create the object and load the
     * configuration.
     */
    public static synchronized ChannelLoader getInstance(Context ctx) {
        if (instance == null) {
            instance = new ChannelLoader(ctx);
        }
        return instance;
    }

    /**
     * extra is not read; ControlCenter.initThird passes null.
     */
    public void init(Context ctx, Object extra) {
        PayManager.initChannels(ctx);
    }

    public void start(Activity act) {
        PayManager.onEnter(act);
    }
}
