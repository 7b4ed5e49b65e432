// Stand-in for the XUI library's ViewUtils: sliding a view in (shown) or out (gone).
package com.xuexiang.xui.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public final class ViewUtils {

    public enum Direction {
        BOTTOM_TO_TOP,
        TOP_TO_BOTTOM
    }

    private ViewUtils() {
    }

    /**
     * Shows the view, moving it one view height in the given direction into place.
     */
    public static void slideIn(View view, int duration, Animation.AnimationListener listener, Direction direction) {
        float from = direction == Direction.BOTTOM_TO_TOP ? 1f : -1f;
        view.setVisibility(View.VISIBLE);
        start(view, duration, listener, from, 0f);
    }

    /**
     * Moves the view one view height in the given direction, then hides it (GONE).
     */
    public static void slideOut(View view, int duration, Animation.AnimationListener listener, Direction direction) {
        float to = direction == Direction.TOP_TO_BOTTOM ? 1f : -1f;
        start(view, duration, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (listener != null) {
                    listener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        }, 0f, to);
    }

    private static void start(View view, int duration, Animation.AnimationListener listener, float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }
}
