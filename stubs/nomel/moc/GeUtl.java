// Stand-in for the Mango billing SDK, not the SDK itself: only the members this library calls. It
// bills nothing: every prop answers unpaid (PROP_FAIL), also outside a started game, unless a test
// sets propAnswer.
package nomel.moc;

import android.app.Activity;
import android.content.Context;

public class GeUtl {
    public static final int PROP_SUCCESS = 0;
    public static final int PROP_FAIL = 1;
    public static final int PROP_CANCEL = 2;
    /** What a started game answers to a prop. Only tests change it. */
    public static int propAnswer = PROP_FAIL;

    private static boolean started = false;
    private static boolean inGame = false;

    public interface PropListener {
        void onPropResult(int resultCode, String result);
    }

    public static void startCocoGame(Context ctx) {
        started = true;
    }

    public static void onEnterGame(Activity act) {
        inGame = started;
    }

    public static void onExitGame(Activity act) {
        inGame = false;
    }

    public static void gameProp(Activity act, String cpParam, int amount, String propName, String arg4, String arg5, PropListener listener) {
        int code = started && inGame ? propAnswer : PROP_FAIL;
        listener.onPropResult(code, propName + " " + amount);
    }
}
