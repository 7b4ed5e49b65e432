// Stand-in for the XUI library's ResUtils: resource look-up through the context kept by XUI.init.
package com.xuexiang.xui.utils;

import com.xuexiang.xui.XUI;

public final class ResUtils {

    private ResUtils() {
    }

    public static int getColor(int resId) {
        return XUI.getContext().getColor(resId);
    }
}
