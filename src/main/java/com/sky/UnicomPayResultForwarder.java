/*
 * Listener for offline Unicom payments started by UnicomPayTask. It maps result code 1 to
 * onSuccess, 2 to onFail and 3 to onCancel on the task's callback, passing the SDK's result text;
 * other codes are dropped, and a null callback gets nothing.
 */
package com.sky;

import com.unicom.dcLoader.Utils.UnipayPayResultListener;

class UnicomPayResultForwarder implements UnipayPayResultListener {
    final UnicomPayTask task;

    UnicomPayResultForwarder(UnicomPayTask task) {
        this.task = task;
    }

    @Override
    public void PayResult(String orderId, int resultCode, int arg2, String result) {
        switch(resultCode) {
        case 1:
            if(this.task.callback != null) {
                this.task.callback.onSuccess(result);
            }
            break;
        case 2:
            if(this.task.callback != null) {
                this.task.callback.onFail(result);
            }
            break;
        case 3:
            if(this.task.callback != null) {
                this.task.callback.onCancel(result);
            }
        }
    }
}
