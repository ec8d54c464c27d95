/*
 * ctx is not read. Example from the tests: "abc" gives "1abc" when isFirstRun is true and "0abc"
 * when it is false.
 */
package com.sky;

import android.content.Context;

public class GdPayChannel {

    /**
     * The gd channel's cpParam: "1" on a pay code's first payment, "0" after it, then the given
     * value (an empty one when none is given).
     */
    public static String buildCpParam(Context ctx, String cpParam, boolean isFirstRun) {
        return (isFirstRun ? "1" : "0") + (cpParam == null ? "" : cpParam);
    }
}
