// Stand-in for the XUI library's XUI entry point: keeps the application, the debug switch and the
// default typeface.
package com.xuexiang.xui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import com.xuexiang.xui.logs.UILog;

public final class XUI {

    private static Application sContext;

    private XUI() {
    }

    public static void init(Application application) {
        sContext = application;
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * Turns the library's log output on or off.
     */
    public static void debug(boolean isDebug) {
        UILog.enabled = isDebug;
    }

    /**
     * The library's theme is not part of the stand-in; the activity keeps the theme from its
     * manifest.
     */
    public static void initTheme(Activity activity) {
    }

    public static Typeface getDefaultTypeface() {
        return Typeface.DEFAULT;
    }
}
