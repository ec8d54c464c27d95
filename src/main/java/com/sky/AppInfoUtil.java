/*
 * Static helpers that read the host app's own package data through PackageManager: its label,
 * version name and code, and manifest meta-data. Lookup failures are printed and turned into null,
 * 0 or an empty string rather than thrown, so callers must handle those values.
 */
package com.sky;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;

public class AppInfoUtil {

    public static String getAppName(Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        try {
            return pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES).applicationInfo.loadLabel(pm).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getPackageName(Context ctx) {
        return ctx.getPackageName();
    }

    public static String getMetaDataValue(Context ctx, String key) {
        return getMetaDataValueFromPackage(ctx, ctx.getPackageName(), key);
    }

    public static String getMetaDataValueFromPackage(Context ctx, String packageName, String key) {
        String metaData = "";
        // A null context or an empty package name or key skips the lookup and returns the empty
        // string; so does a package with no meta-data bundle.
        if (ctx != null && !StringUtil.isEmpty(packageName) && !StringUtil.isEmpty(key)) {
            ApplicationInfo info = null;
            PackageManager pm = ctx.getPackageManager();
            try {
                info = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                if (info != null) {
                    Bundle bundle = info.metaData;
                    if (bundle != null) {
                        // The value is read as an int and turned into text, so meta-data 1001
                        // gives "1001", while a missing key or a value not stored as an int gives
                        // "0", the Bundle.getInt default.
                        metaData = String.valueOf(bundle.getInt(key));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return metaData;
    }

    public static String getMacAddress2(Context ctx) {
        return ((WifiManager) ctx.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
    }

}
