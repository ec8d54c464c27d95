/*
 * Routes game payment requests to carrier pay channels using a JSON configuration given to load. A
 * pay call passes the blocked-time and rate checks, asks PayStateManager whether this pay code is
 * on its first run, and rewrites cpParam by the configured channels' rules. It then shows a
 * channel-choice dialog or calls doPay, which builds a PayInfo from payPoints and hands it to the
 * channel from PayChannelFactory. onEnter and onExit forward to each configured channel and
 * restore or save PayStateManager state; all state is static and shared by the process.
 */
package com.sky;

import android.app.Activity;
import android.content.Context;

import com.mt.pay.PayCallBack;
import com.mt.pay.PayInfo;
import com.mt.util.ControlCenter;
import com.mt.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PayManager {
    /**
     * Fixed order in which activation, init, onEnter and onExit visit channels; a configured code
     * outside these five is never visited by those loops.
     */
    private final static String channelCodes[] = new String[] {"lt", "mm", "gd", "dx", "mango"};
    /**
     * Starts at class load time, so a pay attempt within one second of that is rejected as too
     * frequent.
     */
    private static long lastPayTime = System.currentTimeMillis();
    /**
     * The value the last applicable resolveChannelOrder rule produced, possibly null; left
     * unchanged when no rule applies.
     */
    private static String lastResolvedParam = null;

    /**
     * True while a payment is running. PayStateManager.setPaying writes it.
     */
    public static boolean paying = false;
    // The pay configuration, as DataCenter loads it.
    private static String currentType = null;
    private static Map<String, JSONObject> channels = new LinkedHashMap<String, JSONObject>();
    /**
     * Keyed by game pay code, then by channel code; getPayInfo reads it.
     */
    private static JSONObject payPoints = new JSONObject();
    /**
     * Checked on every pay call by isInPayBlockedTime.
     */
    private static List<TimeWindow> timeRanges = new ArrayList<TimeWindow>();

    public static void activateChannels(boolean state) {
        // Only false acts, which is what ControlCenter.initWithCaller passes; each configured
        // channel is flagged as initialized without its init being called.
        if (!state) {
            for (String code : channelCodes) {
                ChannelDescriptor descriptor = new ChannelDescriptor(code);
                if (isChannelEnabled(descriptor)) {
                    PayChannel channel = PayChannelFactory.getChannel(descriptor);
                    if (channel != null) {
                        channel.setInitialized(true);
                    }
                }
            }
        }
    }

    public static void initChannels(Context ctx) {
        for (String code : channelCodes) {
            ChannelDescriptor descriptor = new ChannelDescriptor(code);
            // The init result is ignored, so a failed init only shows later, when doPay checks
            // isInitialized.
            if (null != ctx && isChannelEnabled(descriptor)) {
                PayChannel channel = PayChannelFactory.getChannel(descriptor);
                if (channel != null) {
                    channel.init(ctx);
                }
            }
        }
    }

    public static void onEnter(Activity act) {
        // Channel onEnter hooks run only while ControlCenter.isInitOp is true, which
        // initWithCaller turns off; the MM channel starts its SDK init in its onEnter.
        if (ControlCenter.isInitOp()) {
            for (String code : channelCodes) {
                ChannelDescriptor descriptor = new ChannelDescriptor(code);
                if (null != act && isChannelEnabled(descriptor)) {
                    PayChannel channel = PayChannelFactory.getChannel(descriptor);
                    if (channel != null) {
                        channel.onEnter(act);
                    }
                }
            }
        }
        // State restore runs even when the hooks are skipped.
        PayStateManager.getInstance(act).restore();
    }


    public static void pay(Activity act, String code, String cpParam, PayCallBack callBack, boolean isOnline) {
        // A false result has already reported its reason to the callback.
        if (checkPayAllowed(callBack)) {
            // The first-run flag feeds both the gd cpParam rule and the PayStateTask posted after
            // payment.
            boolean mIsFirstRun = PayStateManager.getInstance(act).checkState(act, code);
            // The rewrite depends on which channels are configured, not on the current type.
            String validParam = resolveChannelOrder(act, cpParam, mIsFirstRun);
            // With the "$choice" type the user picks a carrier and the dialog's listener calls
            // doPay with that code; otherwise the configured type is used as the channel code.
            if ("$choice".equals(getCurrentType())) {
                showChannelChoice(act, code, validParam, callBack, mIsFirstRun, isOnline);
            } else {
                doPay(act, code, validParam, getCurrentType(), callBack, mIsFirstRun, isOnline);
            }
        }
    }

    private static boolean checkPayAllowed(PayCallBack callback) {
        long now = System.currentTimeMillis();
        // Blocked windows are checked first and do not update lastPayTime.
        if (isInPayBlockedTime()) {
            if (callback != null) {
                callback.onFail("当前时间段不允许支付!");
            }
            return false;
        }
        // at most one payment attempt per second
        if (now - lastPayTime > 1000L) {
            lastPayTime = now;
            // An attempt that passes the one-second check updates lastPayTime even if it is then
            // refused because a payment is running.
            if (!paying) {
                return true;
            }
            if (null != callback) {
                callback.onFail("当前正在执行支付,请稍候支付...");
            }
            return false;
        } else {
            if (null != callback) {
                callback.onFail("支付动作太过频繁,请稍候支付...");
            }
        }
        return false;
    }

    static void doPay(Activity act, String paycode, String cpParam, String currentType, PayCallBack callback, boolean isFirstRun, boolean isOnline) {
        if ((act == null || StringUtil.isEmpty(paycode) || StringUtil.isEmpty(currentType)) && callback != null) {
            callback.onFail("支付入参异常,请核查参数...");
            return;
        }
        // The type is resolved through the loaded configuration, so an unconfigured code gives the
        // factory a null descriptor.
        PayChannel channel = PayChannelFactory.getChannel(findPayType(currentType));
        if (channel != null) {
            if (channel.isInitialized()) {
                // A fresh PayInfo per call, so setting cpParam and isOnline below leaves the
                // stored configuration unchanged.
                PayInfo info = getPayInfo(paycode, currentType);
                if (info != null) {
                    if (StringUtil.isEmpty(info.code)) {
                        if (callback != null) {
                            callback.onFail("计费点为空,请检查配置文件!");
                        }
                        return;
                    }
                    // An empty resolved value keeps the cpParam configured for the pay point; when
                    // the lt rule turned a 30-character cpParam into null, the configured one is
                    // sent.
                    if (!StringUtil.isEmpty(cpParam)) {
                        info.cpParam = cpParam;
                        LogUtil.i("传入支付的cpParam为：" + cpParam);
                    }
                    info.isOnline = isOnline;
                    channel.pay(act, info, callback);
                    // Runs as soon as the channel call returns, which for the SDK channels is
                    // after queuing a UI task, not after a result arrives.
                    PayStateManager.getInstance(act).setPaying(false);
                    // First-run state for this pay code is updated on the UI thread once the
                    // payment has been handed to the channel.
                    if (isFirstRun) {
                        act.runOnUiThread(new PayStateTask(act, paycode));
                    }
                } else if (callback != null) {
                    callback.onFail("获取计费信息失败...");
                }
            } else {
                // The message names the type from getCurrentType, which after the choice dialog is
                // "$choice" rather than the code the user tapped.
                LogUtil.e(getCurrentType() + " 初始化失败.");
                if (callback != null) {
                    callback.onFail(getCurrentType() + " 初始化失败.");
                }
            }
        } else if (null != callback) {
            callback.onFail("支付方式初始化失败...");
        }
    }

    private static boolean isInPayBlockedTime() {
        boolean state = false;
        List<TimeWindow> mTimeRanges = getTimeRanges();
        if (mTimeRanges.size() > 0) {
            Calendar mCalendar = Calendar.getInstance();
            // Current time as minutes since midnight, so 14:05 gives 845.
            int mCurTime = mCalendar.get(Calendar.HOUR_OF_DAY) * 60 + mCalendar.get(Calendar.MINUTE);
            for (int i = 0; i < mTimeRanges.size(); i++) {
                // Both ends are inclusive, and a window whose start is after its end never
                // matches, so one window cannot wrap past midnight.
                if (mCurTime >= mTimeRanges.get(i).startMinute && mCurTime <= mTimeRanges.get(i).endMinute) {
                    state = true;
                    break;
                }
            }
        }
        return state;
    }

    private static void showChannelChoice(final Activity ctx, final String paycode, final String cpParam, final PayCallBack callBack, final boolean isFirstRun, final boolean isOnline) {
        ctx.runOnUiThread(new ChannelChoiceDialogTask(ctx, paycode, cpParam, callBack, isFirstRun, isOnline));
    }

    public static String resolveChannelOrder(Context ctx, String cpParam, boolean isFirstRun) {
        // With none of the four rule channels configured, cpParam is returned unchanged.
        String orderId = cpParam;
        // Every configured rule runs on the original cpParam and the last one wins, in the order
        // gd, mm, lt, dx; with mm and lt configured, a 30-character cpParam passes mm but lt
        // returns null, so null is returned.
        if (isGd()) {
            orderId = GdPayChannel.buildCpParam(ctx, cpParam, isFirstRun);
            lastResolvedParam = orderId;
        }
        if (isMm()) {
            orderId = MmPayChannel.validateCpParam(cpParam);
            lastResolvedParam = orderId;
        }
        if (isLt()) {
            orderId = UnicomPayChannel.validateOrderId(cpParam);
            lastResolvedParam = orderId;
        }
        if (isDx()) {
            orderId = DxPayChannel.checkCpParam(cpParam);
            lastResolvedParam = orderId;
        }
        return orderId;
    }

    public static String getLastResolvedParam() {
        return lastResolvedParam;
    }

    public static void onExit(Activity act) {
        for (String code : channelCodes) {
            ChannelDescriptor descriptor = new ChannelDescriptor(code);
            if (null != act && isChannelEnabled(descriptor)) {
                PayChannel channel = PayChannelFactory.getChannel(descriptor);
                if (channel != null) {
                    channel.onExit(act);
                }
            }
        }
        // Saved before clear so the state written is this session's; the next onEnter restores it.
        PayStateManager.getInstance(act).save();
        PayStateManager.getInstance(act).clear();
    }

    /**
     * Replaces the whole configuration. A parse error leaves the previous one in place.
     */
    public static void load(JSONObject config) throws JSONException {
        // New collections are built first and assigned whole, so a reader holding the old map sees
        // it unchanged.
        Map<String, JSONObject> newChannels = new LinkedHashMap<String, JSONObject>();
        JSONArray channelArray = config.getJSONArray("channels");
        for (int i = 0; i < channelArray.length(); i++) {
            JSONObject channel = channelArray.getJSONObject(i);
            // A repeated code replaces the earlier entry but keeps the first entry's position in
            // iteration order.
            newChannels.put(channel.getString("code"), channel);
        }
        List<TimeWindow> newRanges = new ArrayList<TimeWindow>();
        // blockedTimes is optional; without it no time window blocks payment.
        JSONArray rangeArray = config.optJSONArray("blockedTimes");
        for (int i = 0; rangeArray != null && i < rangeArray.length(); i++) {
            JSONObject range = rangeArray.getJSONObject(i);
            newRanges.add(new TimeWindow(range.getInt("startMinute"), range.getInt("endMinute")));
        }
        currentType = config.getString("currentType");
        payPoints = config.getJSONObject("payPoints");
        channels = newChannels;
        timeRanges = newRanges;
    }

    public static String getCurrentType() {
        return currentType;
    }

    public static boolean isChannelEnabled(ChannelDescriptor descriptor) {
        // Enabled means only that the code is a key in the loaded configuration.
        return descriptor != null && channels.containsKey(descriptor.code);
    }

    public static ChannelDescriptor findPayType(String type) {
        JSONObject channel = channels.get(type);
        if (channel == null) {
            return null;
        }
        ChannelDescriptor descriptor = new ChannelDescriptor(type);
        // label stays null when the configuration entry has none.
        descriptor.label = channel.optString("label", null);
        return descriptor;
    }

    public static AppCredentials getPayParam(String type) {
        JSONObject channel = channels.get(type);
        if (channel == null) {
            return null;
        }
        AppCredentials credentials = new AppCredentials();
        credentials.appId = channel.optString("appId", null);
        credentials.appKey = channel.optString("appKey", null);
        return credentials;
    }

    /**
     * A fresh PayInfo for the game's pay code on the given channel, or null when either is not
     * configured.
     */
    public static PayInfo getPayInfo(String paycode, String type) {
        // A pay code missing from payPoints, or listed without this channel, gives null, which
        // doPay reports as a failure to get pay info.
        JSONObject point = payPoints.optJSONObject(paycode);
        JSONObject entry = point == null ? null : point.optJSONObject(type);
        if (entry == null) {
            return null;
        }
        PayInfo info = new PayInfo();
        info.code = entry.optString("code", null);
        info.price = entry.optString("price", null);
        info.name = entry.optString("name", null);
        info.cpParam = entry.optString("cpParam", null);
        return info;
    }

    public static List<TimeWindow> getTimeRanges() {
        return timeRanges;
    }

    /**
     * These report whether the channel is configured, regardless of the current type.
     */
    public static boolean isGd() {
        return channels.containsKey("gd");
    }

    public static boolean isMm() {
        return channels.containsKey("mm");
    }

    public static boolean isLt() {
        return channels.containsKey("lt");
    }

    public static boolean isDx() {
        return channels.containsKey("dx");
    }
}
