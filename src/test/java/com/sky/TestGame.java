/*
 * Stands in for the game: pay and payNow call PayManager.pay and return what the callback recorded
 * during that call. This works only because the stub SDKs answer before pay returns. A null return
 * means nothing was heard yet, as with the choice dialog.
 */
package com.sky;

import android.app.Activity;
import android.content.Context;

import com.mt.pay.PayCallBack;
import com.mt.util.DataCenter;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * What a game does in the tests: pays as a game would and records what its callback heard.
 */
final class TestGame implements PayCallBack {
    /**
     * The last callback made wins.
     */
    String heard = null;

    /** The shipped configuration, for tests to change before PayManager.load. */
    static JSONObject config(Context ctx) throws Exception {
        // Each call reads a new copy, so a test's edits never reach the asset or other tests.
        try (InputStream in = ctx.getAssets().open(DataCenter.CONFIG_ASSET)) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    static void useType(Context ctx, String type) throws Exception {
        PayManager.load(config(ctx).put("currentType", type));
    }

    /** Pays once more than a second after the last payment, which PayManager requires. */
    String pay(Activity act, String code, String cpParam, boolean isOnline) throws InterruptedException {
        Thread.sleep(1001);
        return payNow(act, code, cpParam, isOnline);
    }

    String payNow(Activity act, String code, String cpParam, boolean isOnline) {
        // Cleared so that a payment that answers nothing returns null, not an earlier result.
        heard = null;
        PayManager.pay(act, code, cpParam, this, isOnline);
        return heard;
    }

    @Override
    public void onSuccess(String result) {
        heard = "success:" + result;
    }

    @Override
    public void onFail(String result) {
        heard = "fail:" + result;
    }

    @Override
    public void onCancel(String result) {
        heard = "cancel:" + result;
    }
}
