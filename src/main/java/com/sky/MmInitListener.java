/*
 * Listener given to the MM Purchase SDK's init by MmPayChannel.onEnter. Only onInitFinish acts,
 * building a result text from Purchase.getReason and passing it to LogUtil, whose methods discard
 * it; every other purchase event is ignored.
 */
package com.sky;

import com.mt.util.LogUtil;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

class MmInitListener implements OnPurchaseListener {
    final MmPayChannel channel;

    MmInitListener(MmPayChannel mmPayChannel) {
        this.channel = mmPayChannel;
    }

    public void onBillingFinish(String code, HashMap info) {

    }

    public void onInitFinish(String code) {
        LogUtil.i("Init finish, status code = " + code);
        String result = "初始化结果：" + Purchase.getReason(code);
        LogUtil.i("result:" + result);
    }

    public void onBeforeApply() {

    }

    public void onAfterApply() {

    }

    public void onBeforeDownload() {

    }

    public void onAfterDownload() {

    }

    public void onQueryFinish(String ret, HashMap orders) {

    }

    public void onUnsubscribeFinish(String code) {

    }
}
