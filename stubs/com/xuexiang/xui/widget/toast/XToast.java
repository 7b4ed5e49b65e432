// Stand-in for the XUI library's XToast: toasts on a rounded background coloured by kind (normal,
// error, success, info, warning).
package com.xuexiang.xui.widget.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;
import android.widget.Toast;

public final class XToast {

    private static Toast sLastToast;

    private XToast() {
    }

    public static Toast normal(Context context, CharSequence text) {
        return normal(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast normal(Context context, int resId) {
        return normal(context, context.getText(resId), Toast.LENGTH_SHORT);
    }

    public static Toast normal(Context context, int resId, int duration) {
        return normal(context, context.getText(resId), duration);
    }

    public static Toast normal(Context context, CharSequence text, int duration) {
        return make(context, text, duration, 0xFF353A3E);
    }

    public static Toast error(Context context, CharSequence text) {
        return error(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast error(Context context, int resId) {
        return error(context, context.getText(resId), Toast.LENGTH_SHORT);
    }

    public static Toast error(Context context, int resId, int duration) {
        return error(context, context.getText(resId), duration);
    }

    public static Toast error(Context context, CharSequence text, int duration) {
        return make(context, text, duration, 0xFFD50000);
    }

    public static Toast success(Context context, CharSequence text) {
        return success(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast success(Context context, int resId) {
        return success(context, context.getText(resId), Toast.LENGTH_SHORT);
    }

    public static Toast success(Context context, int resId, int duration) {
        return success(context, context.getText(resId), duration);
    }

    public static Toast success(Context context, CharSequence text, int duration) {
        return make(context, text, duration, 0xFF388E3C);
    }

    public static Toast info(Context context, CharSequence text) {
        return info(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast info(Context context, int resId) {
        return info(context, context.getText(resId), Toast.LENGTH_SHORT);
    }

    public static Toast info(Context context, int resId, int duration) {
        return info(context, context.getText(resId), duration);
    }

    public static Toast info(Context context, CharSequence text, int duration) {
        return make(context, text, duration, 0xFF3F51B5);
    }

    public static Toast warning(Context context, CharSequence text) {
        return warning(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast warning(Context context, int resId) {
        return warning(context, context.getText(resId), Toast.LENGTH_SHORT);
    }

    public static Toast warning(Context context, int resId, int duration) {
        return warning(context, context.getText(resId), duration);
    }

    public static Toast warning(Context context, CharSequence text, int duration) {
        return make(context, text, duration, 0xFFFFA900);
    }

    /**
     * With queueing off, a new toast cancels the one still on screen.
     */
    @SuppressWarnings("deprecation")
    private static Toast make(Context context, CharSequence text, int duration, int color) {
        Config config = Config.get();
        float density = context.getResources().getDisplayMetrics().density;
        // The toast is plain text on a coloured background with no icon, unlike the library, whose
        // error, success, info and warning toasts show an icon by default.
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(14);
        view.setTypeface(config.mTypeface);
        int padH = (int) (16 * density);
        int padV = (int) (10 * density);
        view.setPadding(padH, padV, padH, padV);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setCornerRadius(20 * density);
        bg.setAlpha(config.mAlpha);
        view.setBackground(bg);

        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(duration);
        if (!config.mAllowQueue && sLastToast != null) {
            sLastToast.cancel();
        }
        sLastToast = toast;
        return toast;
    }

    /**
     * Settings shared by every toast.
     */
    public static final class Config {

        private static final Config INSTANCE = new Config();

        private int mAlpha = 255;
        private Typeface mTypeface = Typeface.DEFAULT;
        private boolean mAllowQueue = true;

        private Config() {
        }

        public static Config get() {
            return INSTANCE;
        }

        /**
         * Background alpha, 0 to 255.
         */
        public Config setAlpha(int alpha) {
            mAlpha = alpha;
            return this;
        }

        public Config setToastTypeface(Typeface typeface) {
            mTypeface = typeface;
            return this;
        }

        public Config allowQueue(boolean allowQueue) {
            mAllowQueue = allowQueue;
            return this;
        }
    }
}
