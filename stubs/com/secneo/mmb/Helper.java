// Stand-in for the MM SDK's install helper, not the helper itself: the library only needs the call
// to return.
package com.secneo.mmb;

import android.app.Application;

public class Helper {

    public static void install(Application application) {
    }
}
