/*
 * Handles a tap in the channel-choice dialog built by ChannelChoiceDialogTask. The tapped index
 * picks a channel code, and the payment captured in the task is passed to PayManager.doPay with
 * that code. The dialog is dismissed after every tap, including an unknown index.
 */
package com.sky;

import android.content.DialogInterface;

class ChannelChoiceClickListener implements DialogInterface.OnClickListener {
    final ChannelChoiceDialogTask dialogTask;

    ChannelChoiceClickListener(ChannelChoiceDialogTask dialogTask) {
        this.dialogTask = dialogTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // Index 0 is the mobile entry: it prefers gd and falls back to mm; if neither is
                // configured nothing is paid and the callback is never called.
                if (PayManager.isChannelEnabled(new ChannelDescriptor("gd"))) {
                    PayManager.doPay(this.dialogTask.activity, this.dialogTask.code, this.dialogTask.cpParam, "gd",
                            this.dialogTask.callback, this.dialogTask.updateState, this.dialogTask.isOnline);
                } else if (PayManager.isChannelEnabled(new ChannelDescriptor("mm"))) {
                    PayManager.doPay(this.dialogTask.activity, this.dialogTask.code, this.dialogTask.cpParam, "mm", this.dialogTask.callback, this.dialogTask.updateState, this.dialogTask.isOnline);
                }
                break;
            // Indices 1 and 2 go to lt and dx without an isChannelEnabled check.
            case 1:
                PayManager.doPay(this.dialogTask.activity, this.dialogTask.code, this.dialogTask.cpParam, "lt", this.dialogTask.callback, this.dialogTask.updateState, this.dialogTask.isOnline);
                break;
            case 2:
                PayManager.doPay(this.dialogTask.activity, this.dialogTask.code, this.dialogTask.cpParam, "dx", this.dialogTask.callback, this.dialogTask.updateState, this.dialogTask.isOnline);
                break;
            default:
                break;
        }
        dialog.dismiss();
    }
}
