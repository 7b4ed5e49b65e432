/*
 * Shows the soft keyboard for a view through InputMethodManager, and does nothing when that
 * service is unavailable.
 */
package com.fenriro.zgw_v4.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class KeyboardUtils {

    /**
     * 为该输入框弹出软键盘
     */
    public static void showInputMethod(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focus comes first because showSoftInput acts on the focused view; SHOW_IMPLICIT is a
            // request that the system may ignore.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
