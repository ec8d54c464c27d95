/*
 * Takes task.callback once, when it is built, so a later change to the task's callback is not
 * seen.
 */
package com.sky;

/**
 * The offline order's listener: tells the task's callback, as MmOrderListener does.
 */
class MmPayResultListener extends MmOrderListener {

    MmPayResultListener(MmPayTask task) {
        super(task.callback);
    }
}
