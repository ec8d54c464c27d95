/*
 * Identifies a pay channel by code, the key PayManager looks up in its channel map; label is only
 * set by PayManager.findPayType.
 */
package com.sky;

public class ChannelDescriptor {
    public String code;
    public String label;

    public ChannelDescriptor() {
        this.code = null;
        this.label = null;
    }

    public ChannelDescriptor(String channel) {
        this.code = channel;
    }
}
