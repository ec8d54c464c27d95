/*
 * Carries one parsed verifyExchangeCodeRes object to the game's VerifyCodeCallBack once the
 * handler runs it. VerifyCodeTest shows that nothing reaches the game until the main looper runs.
 */
package com.sky;

import com.mt.act.VerifyState;

import org.json.JSONObject;

/**
 * Runs on the handler's thread. "resultCode" 0 in verifyExchangeCodeRes is a valid code; any other
 * value, or none, is a failure. The game gets the object's text either way.
 */
final class VerifyCodeResultTask implements Runnable {
    final VerifyCodeResponseHandler handler;
    final JSONObject verifyExchangeCodeRes;

    VerifyCodeResultTask(VerifyCodeResponseHandler handler, JSONObject verifyExchangeCodeRes) {
        this.handler = handler;
        this.verifyExchangeCodeRes = verifyExchangeCodeRes;
    }

    @Override
    public void run() {
        // optInt gives -1 when the key is absent, and it converts numeric strings, so "0" also
        // succeeds. Example: {"resultCode":3} fails.
        VerifyState state = verifyExchangeCodeRes.optInt("resultCode", -1) == 0
                ? VerifyState.CODE_VERIFY_SUCCESS : VerifyState.CODE_VERIFY_FAIL;
        handler.verifyCallBack.verifyResult(state, verifyExchangeCodeRes.toString());
    }
}
