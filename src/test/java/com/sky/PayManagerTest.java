/*
 * Drives PayManager.pay end to end through the stub SDKs and reads the outcome from TestGame,
 * which records the one callback made before pay returns. Each test starts from the shipped
 * configuration with current type mm, every stub answering failure, an empty pay record and the
 * paying flag cleared. Tests switch channels with useType or by loading an edited configuration.
 */
package com.sky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;

import com.mt.util.ControlCenter;
import com.unicom.dcLoader.Utils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import mm.purchasesdk.Purchase;
import nomel.moc.GeUtl;

@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {
    /**
     * Accepted as an order id by both lt and dx; its 24 characters are within dx's limit of 32.
     */
    private static final String ORDER_ID = "ORDER-0123456789-ABCDEFG";
    private Application app;
    private Activity activity;
    private final TestGame game = new TestGame();

    @Before
    public void startGame() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Purchase.orderAnswer = Purchase.ORDER_FAIL;
        Utils.payAnswer = Utils.PAY_FAIL;
        GeUtl.propAnswer = GeUtl.PROP_FAIL;
        // Reloads the configuration and starts the channels; onEnter then enters them, which the
        // Mango stub needs before a prop can succeed.
        ControlCenter.init(app);
        PayManager.onEnter(activity);
        // clear must come after onEnter: onEnter brings back the record saved earlier, and
        // clearing it forgets codes paid by earlier tests.
        PayStateManager.getInstance(app).clear();
        PayStateManager.getInstance(app).setPaying(false);
    }

    @Test
    public void paymentReachesTheGamesCallback() throws Exception {
        Purchase.orderAnswer = Purchase.ORDER_OK;
        // The mm path passes the stub's raw success code, so the result is ORDER_OK itself.
        assertEquals("success:" + Purchase.ORDER_OK, game.pay(activity, "1", null, false));
    }

    @Test
    public void eachChannelAnswersThroughItsSdk() throws Exception {
        // The default ORDER_FAIL reaches onFail as Purchase.getReason's text for that code.
        assertEquals("fail:订购失败", game.pay(activity, "1", null, false));
        Purchase.orderAnswer = Purchase.ORDER_OK;
        // Online payment needs a cpParam, and "cp" satisfies mm.
        assertEquals("success:" + Purchase.ORDER_OK, game.pay(activity, "1", "cp", true));

        TestGame.useType(app, "lt");
        // lt's failure, cancel and success texts are the result strings of the Unicom stub.
        assertEquals("fail:支付失败", game.pay(activity, "1", null, false));
        Utils.payAnswer = Utils.PAY_CANCEL;
        assertEquals("cancel:支付取消", game.pay(activity, "1", null, false));
        Utils.payAnswer = Utils.PAY_SUCCESS;
        assertEquals("success:支付成功", game.pay(activity, "1", ORDER_ID, true));

        TestGame.useType(app, "mango");
        GeUtl.propAnswer = GeUtl.PROP_SUCCESS;
        // Pay point 2 gives the Mango stub's propName and amount for that point.
        assertEquals("success:复活 6", game.pay(activity, "2", null, false));

        TestGame.useType(app, "gd");
        // gd has no SDK wrapper (PayChannelFactory gives NothingPayChannel), and the payment ends
        // in onFail.
        assertEquals("fail:支付方式不存在！", game.pay(activity, "1", null, false));
    }

    @Test
    public void choiceDialogPaysThroughTheChosenChannel() throws Exception {
        // With "$choice", pay shows a list dialog instead of paying, so nothing is heard before it
        // returns.
        TestGame.useType(app, "$choice");
        Utils.payAnswer = Utils.PAY_SUCCESS;
        assertNull(game.pay(activity, "1", null, false));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Three entries are offered. Only the Unicom stub now answers success and the text heard
        // is its success text, so item 1 is lt.
        assertEquals(3, dialog.getListView().getCount());
        shadowOf(dialog).clickOnItem(1);
        assertEquals("success:支付成功", game.heard);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void firstPaymentRecordSurvivesExitAndEnter() throws Exception {
        PayStateManager state = PayStateManager.getInstance(activity);
        // A code never paid is a first payment.
        assertTrue(state.checkState(activity, "1"));
        // The mm stub answers ORDER_FAIL here, yet the check below shows code 1 recorded as paid;
        // a failed payment still counts.
        game.pay(activity, "1", null, false);
        assertFalse(state.checkState(activity, "1"));
        assertTrue(state.checkState(activity, "2"));
        // onExit leaves the in-memory record empty, and onEnter fills it again with code 1.
        PayManager.onExit(activity);
        assertTrue(state.checkState(activity, "1"));
        PayManager.onEnter(activity);
        assertFalse(state.checkState(activity, "1"));
    }

    @Test
    public void refusesPaymentsAtBlockedTimesTooOftenOrWhilePaying() throws Exception {
        // One block from minute 0 to minute 1439 (24 * 60 - 1) covers the whole day, so every
        // clock time is refused.
        JSONArray allDay = new JSONArray().put(new JSONObject().put("startMinute", 0).put("endMinute", 24 * 60 - 1));
        PayManager.load(TestGame.config(app).put("blockedTimes", allDay));
        assertEquals("fail:当前时间段不允许支付!", game.pay(activity, "1", null, false));
        // Reloads the shipped configuration, which lifts the block for the next payments.
        ControlCenter.init(app);

        game.pay(activity, "1", null, false);
        // payNow skips TestGame's one-second wait, so this second payment comes too soon after the
        // first.
        assertEquals("fail:支付动作太过频繁,请稍候支付...", game.payNow(activity, "1", null, false));

        // While the flag is set, pay is refused with its own message.
        PayStateManager.getInstance(app).setPaying(true);
        assertEquals("fail:当前正在执行支付,请稍候支付...", game.pay(activity, "1", null, false));
    }

    @Test
    public void failsPaymentsTheConfigurationCannotServe() throws Exception {
        // Pay point 99 is not configured, and an empty code is refused as a bad argument.
        assertEquals("fail:获取计费信息失败...", game.pay(activity, "99", null, false));
        assertEquals("fail:支付入参异常,请核查参数...", game.pay(activity, "", null, false));

        // A current type that names no known channel fails when the channel is set up.
        TestGame.useType(app, "unknown");
        assertEquals("fail:支付方式初始化失败...", game.pay(activity, "1", null, false));

        JSONObject config = TestGame.config(app);
        // Blanks mm's code for pay point 1 only; point 2 keeps its code for the last check.
        config.getJSONObject("payPoints").getJSONObject("1").getJSONObject("mm").put("code", "");
        PayManager.load(config);
        assertEquals("fail:计费点为空,请检查配置文件!", game.pay(activity, "1", null, false));

        // Clears mm's flag through a fresh instance, which works because the flag is shared. Point
        // 2 is used because point 1's code is still blank.
        new MmPayChannel().setInitialized(false);
        assertEquals("fail:mm 初始化失败.", game.pay(activity, "2", null, false));
    }

    @Test
    public void onlinePaymentsNeedACpParam() throws Exception {
        Purchase.orderAnswer = Purchase.ORDER_OK;
        // Online mm without a cpParam fails before the stub's ORDER_OK can be heard.
        assertEquals("fail:强联网支付,cpParam不能为空....", game.pay(activity, "1", null, true));
        TestGame.useType(app, "lt");
        Utils.payAnswer = Utils.PAY_SUCCESS;
        // The lt channel calls the same value orderId in its message.
        assertEquals("fail:强联网支付,orderId不能为空....", game.pay(activity, "1", null, true));
    }

    @Test
    public void cpParamIsResolvedByTheEnabledChannels() throws Exception {
        // 40 characters: over dx's limit of 32 but within what mm accepts.
        String longParam = "x".repeat(40);
        // All five are enabled; dx is checked last and its answer stands.
        assertEquals("abc", PayManager.resolveChannelOrder(app, "abc", true));
        // The long value fails dx, and getLastResolvedParam then gives null as well.
        assertNull(PayManager.resolveChannelOrder(app, longParam, true));
        assertNull(PayManager.getLastResolvedParam());

        // With only gd enabled, the first-payment flag is put in front of the value.
        assertEquals("1abc", resolveWithOnly("gd", "abc", true));
        assertEquals("0abc", resolveWithOnly("gd", "abc", false));
        assertEquals(longParam, resolveWithOnly("mm", longParam, true));
        // 64 characters are too many for mm.
        assertNull(resolveWithOnly("mm", "y".repeat(64), true));
        assertEquals(ORDER_ID, resolveWithOnly("lt", ORDER_ID, true));
        // lt accepts the 24-character ORDER_ID but refuses "abc".
        assertNull(resolveWithOnly("lt", "abc", true));
        assertNull(resolveWithOnly("dx", "", true));
        // mango hands the value back unchanged.
        assertEquals("abc", resolveWithOnly("mango", "abc", true));
    }

    /**
     * Loads a configuration in which code is both the current type and the only enabled channel,
     * then resolves. That configuration stays loaded for the rest of the test.
     */
    private String resolveWithOnly(String code, String cpParam, boolean isFirstRun) throws Exception {
        JSONObject config = TestGame.config(app).put("currentType", code);
        config.put("channels", new JSONArray().put(new JSONObject().put("code", code)));
        PayManager.load(config);
        return PayManager.resolveChannelOrder(app, cpParam, isFirstRun);
    }
}
