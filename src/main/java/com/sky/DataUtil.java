/*
 * A context counts as valid whenever it is non-null; nothing else is checked.
 */
package com.sky;

import android.content.Context;

public class DataUtil {

    public static boolean isValidContext(Context ctx) {
        return ctx != null;
    }
}
