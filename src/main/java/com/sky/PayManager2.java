package com.sky;

import com.mt.pay.PayInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The pay configuration, as DataCenter loads it.
 */
public class PayManager2 {
    /**
     * True while a payment is running. PayStateManager.setPaying writes it.
     */
    public static boolean enabled = false;
    private static String currentType = null;
    private static Map<String, JSONObject> channels = new LinkedHashMap<String, JSONObject>();
    private static JSONObject payPoints = new JSONObject();
    private static List<TimeWindow> timeRanges = new ArrayList<TimeWindow>();

    /**
     * Replaces the whole configuration. A parse error leaves the previous one in place.
     */
    public static void load(JSONObject config) throws JSONException {
        Map<String, JSONObject> newChannels = new LinkedHashMap<String, JSONObject>();
        JSONArray channelArray = config.getJSONArray("channels");
        for (int i = 0; i < channelArray.length(); i++) {
            JSONObject channel = channelArray.getJSONObject(i);
            newChannels.put(channel.getString("code"), channel);
        }
        List<TimeWindow> newRanges = new ArrayList<TimeWindow>();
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
        return descriptor != null && channels.containsKey(descriptor.code);
    }

    public static ChannelDescriptor findPayType(String type) {
        JSONObject channel = channels.get(type);
        if (channel == null) {
            return null;
        }
        ChannelDescriptor descriptor = new ChannelDescriptor(type);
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
