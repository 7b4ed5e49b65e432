/*
 * Shows toasts through XToast, using the context held by XUI, in five styles: normal, error,
 * success, info and warning. Each style takes either text or a string resource id, with an
 * optional duration. The static block sets the shared toast look once, when the class is first
 * used, so every call gets the same alpha and typeface. The class holds only static methods and
 * cannot be created.
 */
package com.fenriro.zgw_v4.utils;

import com.xuexiang.xui.XUI;
import com.xuexiang.xui.widget.toast.XToast;

/**
 * XToast的工具类
 *
 */
public final class XToastUtils {

    static {
        // Alpha 200 out of 255, the XUI default typeface, and queueing turned off.
        XToast.Config.get()
                .setAlpha(200)
                .setToastTypeface(XUI.getDefaultTypeface())
                .allowQueue(false);
    }

    private XToastUtils() {
        // Throws even when the constructor is reached through reflection.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void toast(CharSequence text) {
        // Each method builds a new toast and shows it at once, so it must be called where showing
        // UI is allowed.
        XToast.normal(XUI.getContext(), text).show();
    }

    public static void toast(int resId) {
        XToast.normal(XUI.getContext(), resId).show();
    }

    public static void toast(CharSequence text, int duration) {
        XToast.normal(XUI.getContext(), text, duration).show();
    }

    public static void toast(int resId, int duration) {
        XToast.normal(XUI.getContext(), resId, duration).show();
    }

    public static void error(CharSequence text) {
        XToast.error(XUI.getContext(), text).show();
    }

    public static void error(Exception e) {
        // Shows only the exception's message, not its type or stack trace.
        XToast.error(XUI.getContext(), e.getMessage()).show();
    }

    public static void error(int resId) {
        XToast.error(XUI.getContext(), resId).show();
    }

    public static void error(CharSequence text, int duration) {
        XToast.error(XUI.getContext(), text, duration).show();
    }

    public static void error(int resId, int duration) {
        XToast.error(XUI.getContext(), resId, duration).show();
    }

    public static void success(CharSequence text) {
        XToast.success(XUI.getContext(), text).show();
    }

    public static void success(int resId) {
        XToast.success(XUI.getContext(), resId).show();
    }

    public static void success(CharSequence text, int duration) {
        XToast.success(XUI.getContext(), text, duration).show();
    }

    public static void success(int resId, int duration) {
        XToast.success(XUI.getContext(), resId, duration).show();
    }

    public static void info(CharSequence text) {
        XToast.info(XUI.getContext(), text).show();
    }

    public static void info(int resId) {
        XToast.info(XUI.getContext(), resId).show();
    }

    public static void info(CharSequence text, int duration) {
        XToast.info(XUI.getContext(), text, duration).show();
    }

    public static void info(int resId, int duration) {
        XToast.info(XUI.getContext(), resId, duration).show();
    }

    public static void warning(CharSequence text) {
        XToast.warning(XUI.getContext(), text).show();
    }

    public static void warning(int resId) {
        XToast.warning(XUI.getContext(), resId).show();
    }

    public static void warning(CharSequence text, int duration) {
        XToast.warning(XUI.getContext(), text, duration).show();
    }

    public static void warning(int resId, int duration) {
        XToast.warning(XUI.getContext(), resId, duration).show();
    }


}
