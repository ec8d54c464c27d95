/*
 * Checks the dx channel's order id. Example: a 40-character value gives null, and so do null and
 * "".
 */
package com.sky;

public class DxPayChannel {

    /**
     * Accepts a non-empty value of at most 32 characters. Otherwise returns null.
     */
    public static String checkCpParam(String cpParam) {
        String orderId = null;
        if (StringUtil.isNotEmpty(cpParam) && cpParam.length() <= 32) {
            orderId = cpParam;
        }
        return orderId;
    }
}
