/*
 * Handles the raw text response of an exchange-code verification request. With a callback present
 * it parses the text as JSON and, when a verifyExchangeCodeRes object is found, posts a
 * VerifyCodeResultTask to the given Handler to report it. Empty text, bad JSON and a missing
 * object are reported at once, on the calling thread, as CODE_VERIFY_UNKOWN with null data.
 */
package com.sky;

import android.os.Handler;

import com.mt.act.VerifyCodeCallBack;
import com.mt.act.VerifyState;
import com.mt.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class VerifyCodeResponseHandler implements StringCallback {
    final VerifyCodeCallBack verifyCallBack;
    final Handler handler;

    public VerifyCodeResponseHandler(VerifyCodeCallBack verifyCallBack, Handler handler) {
        this.verifyCallBack = verifyCallBack;
        this.handler = handler;
    }

    @Override
    public void onResponse(String result) {
        // With no callback the response is dropped without parsing.
        if (verifyCallBack != null) {
            if (!StringUtil.isEmpty(result)) {
                try {
                    JSONObject object = new JSONObject(result);
                    JSONObject verifyCodeRes = object.optJSONObject("verifyExchangeCodeRes");
                    if (verifyCodeRes != null) {
                        handler.post(new VerifyCodeResultTask(this, verifyCodeRes));
                    } else {
                        // A missing key, like a parse error, is reported as unknown.
                        verifyCallBack.verifyResult(VerifyState.CODE_VERIFY_UNKOWN, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtil.e(e.getMessage());
                    verifyCallBack.verifyResult(VerifyState.CODE_VERIFY_UNKOWN, null);
                }
            } else {
                verifyCallBack.verifyResult(VerifyState.CODE_VERIFY_UNKOWN, null);
            }
        }
    }
}
