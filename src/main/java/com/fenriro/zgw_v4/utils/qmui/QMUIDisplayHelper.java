/*
 * Reads screen sizes from the default display of the context's WindowManager, and the status bar
 * height from the platform's dimension resource. Each method is a static query that keeps no
 * state, so the methods can be called in any order. The display lookup is shared by the height
 * query and the navigation-bar check.
 */
package com.fenriro.zgw_v4.utils.qmui;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

/**
 * 屏幕尺寸相关
 */
public class QMUIDisplayHelper {

    /**
     * 可用屏幕高度（px），不含底部导航栏
     */
    public static int getUsefulScreenHeight(Context context) {
        Point size = new Point();
        getDisplay(context).getSize(size);
        return size.y;
    }

    /**
     * 状态栏高度（px），取不到时为 0
     */
    public static int getStatusBarHeight(Context context) {
        // The dimension is looked up by name in the android package. An id of 0 means the platform
        // has no such resource, so the height falls back to 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 屏幕实际尺寸大于可用尺寸时，说明有导航栏占去了一部分
     */
    public static boolean hasNavigationBar(Context context) {
        Display display = getDisplay(context);
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        // A difference on either axis counts. For example, a real height of 2340 against a usable
        // height of 2214 means 126 px were taken by a bar.
        return realSize.y != size.y || realSize.x != size.x;
    }

    private static Display getDisplay(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay();
    }
}
