/*
 * Runnable posted by PayManager.doPay after a first-run payment call, asking PayStateManager on
 * the UI thread to update the channel state stored for the pay code.
 */
package com.sky;

import android.app.Activity;

final class PayStateTask implements Runnable {
    final Activity activity;
    final String paycode;

    PayStateTask(Activity ctx, String paycode) {
        this.activity = ctx;
        this.paycode = paycode;
    }

    @Override
    public void run() {
        PayStateManager.getInstance(this.activity).updateChannelState(this.paycode);
    }
}
