/*
 * Reads the whole pay configuration asset into memory, decodes it as UTF-8 and hands the parsed
 * JSON to PayManager.load. Any failure, such as a missing asset or bad JSON, is printed and
 * logged, and init never throws. If the parse fails, load is not called.
 */
package com.mt.util;

import android.content.Context;

import com.sky.PayManager;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Loads the pay configuration, the asset pay_config.json, into PayManager.
 */
public class DataCenter {
    public static final String CONFIG_ASSET = "pay_config.json";

    public static void init(Context ctx) {
        try {
            InputStream in = ctx.getAssets().open(CONFIG_ASSET);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop; a blocking read into
            // a non-empty buffer never returns 0.
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            in.close();
            PayManager.load(new JSONObject(out.toString("UTF-8")));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("配置文件读取失败: " + e.getMessage());
        }
    }
}
