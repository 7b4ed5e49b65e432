// Stand-in for the XUI library's Utils: the screen size.
package com.xuexiang.xui.utils;

import android.content.Context;

public final class Utils {

    private Utils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
