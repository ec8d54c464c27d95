/*
 * The three outcomes of a payment; a refused payment reaches onFail with a message giving the
 * reason.
 */
package com.mt.pay;

/**
 * Handed in by the game with each payment. Exactly one method is called per answered payment.
 */
public interface PayCallBack {
    void onSuccess(String result);

    void onFail(String result);

    void onCancel(String result);
}
