/*
 * Holder for one channel's appId and appKey, which PayManager.getPayParam fills from the
 * configuration.
 */
package com.sky;

public class AppCredentials {
    public String appId;
    public String appKey;

    public AppCredentials() {
        this.appId = null;
        this.appKey = null;
    }
}
