/*
 * Listener passed to the Unicom SDK's initSDK by UnicomPayChannel.init; its PayResult ignores
 * every result, so init outcomes reach nothing here.
 */
package com.sky;

import com.unicom.dcLoader.Utils.UnipayPayResultListener;

class UnicomInitListener implements UnipayPayResultListener {
    final UnicomPayChannel channel;

    UnicomInitListener(UnicomPayChannel unicomPayChannel) {
        this.channel = unicomPayChannel;
    }

    @Override
    public void PayResult(String orderId, int resultCode, int arg2, String result) {

    }
}
