// Stand-in for the XUI library's UILog: the library's log, switched on by XUI.debug.
package com.xuexiang.xui.logs;

import android.util.Log;

public final class UILog {

    private static final String TAG = "XUI";

    /** Set by XUI.debug. */
    public static boolean enabled;

    private UILog() {
    }

    public static void w(String msg) {
        if (enabled) {
            Log.w(TAG, msg);
        }
    }
}
