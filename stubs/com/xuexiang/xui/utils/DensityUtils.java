// Stand-in for the XUI library's DensityUtils: dp to pixel conversion.
package com.xuexiang.xui.utils;

import android.content.Context;
import android.content.res.Resources;

public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(Context context, float dpValue) {
        return dp2px(context.getResources(), dpValue);
    }

    /**
     * Uses the system display density.
     */
    public static int dp2px(float dpValue) {
        return dp2px(Resources.getSystem(), dpValue);
    }

    private static int dp2px(Resources res, float dpValue) {
        return (int) (dpValue * res.getDisplayMetrics().density + 0.5f);
    }
}
