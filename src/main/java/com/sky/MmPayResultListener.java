package com.sky;

/**
 * The offline order's listener: tells the task's callback, as MmOrderListener does.
 */
class MmPayResultListener extends MmOrderListener {
    final MmPayTask task;

    MmPayResultListener(MmPayTask task) {
        super(task.callback);
        this.task = task;
    }
}
