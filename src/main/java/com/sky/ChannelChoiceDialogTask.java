/*
 * Runnable that, on the UI thread, shows a single-choice dialog of three carrier SMS options and
 * hands itself to ChannelChoiceClickListener, which reads the stored payment fields back when an
 * option is tapped.
 */
package com.sky;

import android.app.Activity;
import android.app.AlertDialog;

import com.mt.pay.PayCallBack;

final class ChannelChoiceDialogTask implements Runnable {
    final Activity activity;
    final String code;
    final String cpParam;
    final PayCallBack callback;
    final boolean updateState;
    final boolean isOnline;

    ChannelChoiceDialogTask(Activity ctx, String paycode, String cpParam, PayCallBack callBack, boolean isFirstRun, boolean isOnline) {
        this.activity = ctx;
        this.code = paycode;
        this.cpParam = cpParam;
        this.callback = callBack;
        // The first-run flag is kept as updateState and later reaches doPay's isFirstRun argument.
        this.updateState = isFirstRun;
        this.isOnline = isOnline;
    }

    @Override
    public void run() {
        String channels[] = new String[]{"移动短信支付", "联通短信支付", "电信短信支付"};
        // -1 means no item starts checked, so nothing is paid until the user taps an entry.
        AlertDialog dlg = new AlertDialog.Builder(this.activity).setSingleChoiceItems(channels, -1, new ChannelChoiceClickListener(this)).create();
        dlg.show();
    }
}
