/*
 * Lets the game learn how an exchange-code check ended, together with the server's answer text.
 */
package com.mt.act;

/**
 * Handed in by the game. result is the text of the server's "verifyExchangeCodeRes" object, or
 * null with CODE_VERIFY_UNKOWN.
 */
public interface VerifyCodeCallBack {
    void verifyResult(VerifyState state, String result);
}
