package com.sky;

import android.app.Activity;

/**
 * Records the channel state for the pay code on the UI thread after a first-run payment.
 */
final class PayStateTask implements Runnable {
    final Activity activity;
    final String channelCode;

    PayStateTask(Activity ctx, String channelCode) {
        this.activity = ctx;
        this.channelCode = channelCode;
    }

    @Override
    public void run() {
        PayStateManager.getInstance(this.activity).updateChannelState(this.channelCode);
    }
}
