/*
 * Logging facade whose base methods i and e have empty bodies, so every message, including the
 * pay, target and command variants that delegate to them, is discarded.
 */
package com.mt.util;

public class LogUtil {

    public static void i(int level, String msg) {
    }

    public static void i(String msg) {
    }

    public static void e(String msg) {
    }

    public static void payLog_e(String msg) {
        LogUtil.e(msg);
    }

    public static void targetLog_e(String msg) {
        LogUtil.e(msg);
    }

    public static void commandLog_e(String msg) {
        LogUtil.e(msg);
    }

    public static void payLog_i(String msg) {
        i(msg);
    }

    public static void targetLog_i(String msg) {
        i(msg);
    }

    public static void commandLog_i(String msg) {
        i(msg);
    }

}
