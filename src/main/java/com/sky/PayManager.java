package com.sky;

import android.app.Activity;
import android.content.Context;

import com.mt.pay.PayCallBack;
import com.mt.pay.PayInfo;
import com.mt.util.ControlCenter;
import com.mt.util.LogUtil;

import java.util.Calendar;
import java.util.List;

public class PayManager {
    /**
     * Order of lifecycle calls. onEnter, initChannels and onExit visit channels in this order.
     */
    private final static String channelCodes[] = new String[] {"lt", "mm", "gd", "dx", "mango"};
    /**
     * Starts at class load, so a payment within one second of loading is rejected as too frequent.
     */
    private static long lastPayTime = System.currentTimeMillis();
    private static String lastResolvedParam = null;

    public static void activateChannels(boolean state) {
        // Only false marks channels. Enabled channels get their flag set without running their
        // init.
        if (!state) {
            for (String code : channelCodes) {
                ChannelDescriptor descriptor = new ChannelDescriptor(code);
                if (null != descriptor && PayManager2.isChannelEnabled(descriptor)) {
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
            if (null != descriptor && null != ctx && PayManager2.isChannelEnabled(descriptor)) {
                PayChannel channel = PayChannelFactory.getChannel(descriptor);
                if (channel != null) {
                    channel.init(ctx);
                }
            }
        }
    }

    public static void onEnter(Activity act) {
        // Channel hooks run only on the init path. State restore below runs either way.
        if (ControlCenter.isInitOp()) {
            for (String code : channelCodes) {
                ChannelDescriptor descriptor = new ChannelDescriptor(code);
                if (null != descriptor && null != act && PayManager2.isChannelEnabled(descriptor)) {
                    PayChannel channel = PayChannelFactory.getChannel(descriptor);
                    if (channel != null) {
                        channel.onEnter(act);
                    }
                }
            }
        }
        PayStateManager.getInstance(act).restore();
    }


    public static void pay(Activity act, String code, String cpParam, PayCallBack callBack, boolean isOnline) {
        if (checkPayAllowed(callBack)) {
            // Evaluated before resolving the order, because GdPayChannel.buildCpParam depends on
            // the first-run result.
            boolean mIsFirstRun = PayStateManager.getInstance(act).checkState(act, code);
            String validParam = resolveChannelOrder(act, cpParam, mIsFirstRun);
            // "$choice" shows a picker instead of using the configured type.
            if ("$choice".equals(PayManager2.getCurrentType())) {
                showChannelChoice(act, code, validParam, callBack, mIsFirstRun, isOnline);
            } else {
                doPay(act, code, validParam, PayManager2.getCurrentType(), callBack, mIsFirstRun, isOnline);
            }
        }
    }

    private static boolean checkPayAllowed(PayCallBack callback) {
        long now = System.currentTimeMillis();
        if (isInPayBlockedTime()) {
            if (callback != null) {
                callback.onFail("当前时间段不允许支付!");
            }
            return false;
        }
        // at most one payment attempt per second
        if (now - lastPayTime > 1000L) {
            lastPayTime = now;
            if (!PayManager2.enabled) {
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
        // Invalid input with a null callback does not return here.
        if ((act == null || StringUtil.isEmpty(paycode) || StringUtil.isEmpty(currentType)) && callback != null) {
            callback.onFail("支付入参异常,请核查参数...");
            return;
        }
        PayChannel channel = PayChannelFactory.getChannel(PayManager2.findPayType(currentType));
        if (channel != null) {
            if (channel.isInitialized()) {
                PayInfo info = PayManager2.getPayInfo(paycode, currentType);
                if (info != null) {
                    if (StringUtil.isEmpty(info.code)) {
                        if (callback != null) {
                            callback.onFail("计费点为空,请检查配置文件!");
                        }
                        return;
                    }
                    // Only a non-empty cpParam overrides the configured one.
                    if (!StringUtil.isEmpty(cpParam)) {
                        info.cpParam = cpParam;
                        LogUtil.i("传入支付的cpParam为：" + cpParam);
                    }
                    info.isOnline = isOnline;
                    channel.pay(act, info, callback);
                    // Cleared right after pay returns. Channels post their work to the UI thread,
                    // so this happens before any result.
                    PayStateManager.getInstance(act).setPaying(false);
                    // Queued behind the channel's own UI-thread task.
                    if (isFirstRun) {
                        act.runOnUiThread(new PayStateTask(act, paycode));
                    }
                } else if (callback != null) {
                    callback.onFail("获取计费信息失败...");
                }
            } else {
                LogUtil.e(PayManager2.getCurrentType() + " 初始化失败.");
                if (callback != null) {
                    callback.onFail(PayManager2.getCurrentType() + " 初始化失败.");
                }
            }
        } else if (null != callback) {
            callback.onFail("支付方式初始化失败...");
        }
    }

    private static boolean isInPayBlockedTime() {
        boolean state = false;
        List<TimeWindow> mTimeRanges = PayManager2.getTimeRanges();
        if (mTimeRanges.size() > 0) {
            Calendar mCalendar = Calendar.getInstance();
            // Minutes since midnight, e.g. 13:30 is 13*60+30 = 810. Both window bounds are
            // inclusive. A window with start after end never matches.
            int mCurTime = mCalendar.get(Calendar.HOUR_OF_DAY) * 60 + mCalendar.get(Calendar.MINUTE);
            for (int i = 0; i < mTimeRanges.size(); i++) {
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
        // Checks run in this order and later matches overwrite earlier ones. A channel that
        // rejects the value yields null. When none match, cpParam passes through unchanged and
        // lastResolvedParam is left as it was.
        String orderId = cpParam;
        if (PayManager2.isGd()) {
            orderId = GdPayChannel.buildCpParam(ctx, cpParam, isFirstRun);
            lastResolvedParam = orderId;
        }
        if (PayManager2.isMm()) {
            orderId = MmPayChannel.validateCpParam(cpParam);
            lastResolvedParam = orderId;
        }
        if (PayManager2.isLt()) {
            orderId = UnicomPayChannel.validateOrderId(cpParam);
            lastResolvedParam = orderId;
        }
        if (PayManager2.isDx()) {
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
            if (null != descriptor && null != act && PayManager2.isChannelEnabled(descriptor)) {
                PayChannel channel = PayChannelFactory.getChannel(descriptor);
                if (channel != null) {
                    channel.onExit(act);
                }
            }
        }
        // Save must come before clear, or the state is lost.
        PayStateManager.getInstance(act).save();
        PayStateManager.getInstance(act).clear();
    }
}
