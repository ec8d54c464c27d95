/*
 * Feeds raw server answers to VerifyCodeResponseHandler and reads what the game callback heard
 * once the main looper has run. JSON holding verifyExchangeCodeRes gives success or fail by its
 * resultCode; anything else gives UNKOWN with a null result.
 */
package com.sky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.mt.act.VerifyCodeCallBack;
import com.mt.act.VerifyState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VerifyCodeTest {
    private VerifyState state = null;
    private String result = null;
    private final VerifyCodeCallBack game = (s, r) -> {
        state = s;
        result = r;
    };
    /**
     * Posts to the main looper, which runs only when a test calls idle.
     */
    private final VerifyCodeResponseHandler handler = new VerifyCodeResponseHandler(game, new Handler(Looper.getMainLooper()));

    private void answer(String response) {
        // Only state is reset; result is overwritten by whatever the callback passes.
        state = null;
        handler.onResponse(response);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void validCodeReachesTheGameOnTheHandlersThread() {
        handler.onResponse("{\"verifyExchangeCodeRes\":{\"resultCode\":0,\"prize\":\"gold\"}}");
        assertNull(state);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VerifyState.CODE_VERIFY_SUCCESS, state);
        // The game gets the inner object's text, not the whole response.
        assertEquals("{\"resultCode\":0,\"prize\":\"gold\"}", result);
    }

    @Test
    public void otherAnswers() {
        answer("{\"verifyExchangeCodeRes\":{\"resultCode\":3}}");
        assertEquals(VerifyState.CODE_VERIFY_FAIL, state);
        // An empty answer, an object without verifyExchangeCodeRes and non-JSON text all end as
        // UNKOWN.
        answer("");
        assertEquals(VerifyState.CODE_VERIFY_UNKOWN, state);
        assertNull(result);
        answer("{\"other\":{}}");
        assertEquals(VerifyState.CODE_VERIFY_UNKOWN, state);
        answer("not json");
        assertEquals(VerifyState.CODE_VERIFY_UNKOWN, state);
    }
}
