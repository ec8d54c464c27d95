/*
 * Maps a descriptor's code to a channel by exact, case-sensitive match. Every call builds a new
 * object. The tests set the flag through one fresh object and read it through another, so the
 * initialized flag does not live in a single instance.
 */
package com.sky;

public class PayChannelFactory {

    /**
     * Channels without an SDK here ("gd", "dx" and any other code) get NothingPayChannel.
     */
    public static PayChannel getChannel(ChannelDescriptor descriptor) {
        // A null descriptor gives null rather than a NothingPayChannel, so callers must check the
        // result.
        if (descriptor == null) {
            return null;
        }
        if ("lt".equals(descriptor.code)) {
            return new UnicomPayChannel();
        }
        if ("mm".equals(descriptor.code)) {
            return new MmPayChannel();
        }
        if ("mango".equals(descriptor.code)) {
            return new MangoPayChannel();
        }
        return new NothingPayChannel();
    }
}
