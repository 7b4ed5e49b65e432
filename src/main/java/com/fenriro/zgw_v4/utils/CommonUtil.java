/*
 * Unrelated static helpers for measuring a view, rounding decimals and reading the navigation bar
 * height; none keeps state.
 */
package com.fenriro.zgw_v4.utils;

import android.content.Context;
import android.view.View;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class CommonUtil {

    /**
     * 测量视图内容所需高度（px），视图隐藏时同样可用：宽度以屏幕宽为上限，高度不限
     */
    public static int getViewHeight(View view) {
        int screenWidth = view.getResources().getDisplayMetrics().widthPixels;
        // AT_MOST lets text wrap at the screen width instead of growing into one long line, so the
        // height is that of the wrapped content.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        return view.getMeasuredHeight();
    }

    /**
     * 四舍五入保留 scale 位小数，例如 (0.456, 1) 得 0.5
     */
    public static double formatDouble(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return 0;
        }
        // new BigDecimal(double) keeps the exact binary value, e.g. 1.005 is stored slightly below
        // 1.005, so with scale 2 it gives 1.0.
        return new BigDecimal(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 底部虚拟导航栏高度（px），取不到时为 0
     */
    public static int getBottomNavigatorHeight(Context context) {
        // Looks up the framework dimension by name at runtime; an id of zero means the platform
        // does not define it.
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
