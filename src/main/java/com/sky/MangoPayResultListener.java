/*
 * The listener handed to the Mango SDK. It reads task.callback each time a result arrives, not
 * when it is built, so a callback set on the task later is still used.
 */
package com.sky;

import nomel.moc.GeUtl;

/**
 * Maps the Mango SDK's result to success, fail and cancel. A null callback gets nothing.
 */
class MangoPayResultListener implements GeUtl.PropListener {
    final MangoPayTask task;

    MangoPayResultListener(MangoPayTask task) {
        this.task = task;
    }

    @Override
    public void onPropResult(int resultCode, String result) {
        if (this.task.callback == null) {
            return;
        }
        if (resultCode == GeUtl.PROP_SUCCESS) {
            this.task.callback.onSuccess(result);
        } else if (resultCode == GeUtl.PROP_CANCEL) {
            this.task.callback.onCancel(result);
        } else {
            // Every code other than success and cancel, unknown codes included, counts as a
            // failure.
            this.task.callback.onFail(result);
        }
    }
}
