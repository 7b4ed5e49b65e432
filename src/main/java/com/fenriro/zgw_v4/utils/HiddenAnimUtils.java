/*
 * Drives the height with a ValueAnimator that rewrites the LayoutParams on each frame. It turns
 * the arrow with ViewPropertyAnimator over the same duration. Each run ends by restoring
 * wrap_content.
 */
package com.fenriro.zgw_v4.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 展开 / 收起动画：hideView 的高度在 0 与 height 之间变化，arrow（箭头，可为 null）随之转动。
 * 每次点击都会新建实例，所以展开还是收起由 hideView 当前是否可见决定。
 */
public class HiddenAnimUtils {

    private static final long DURATION = 300;

    private final View hideView;
    private final View arrow;
    /**
     * Target height in px for opening, e.g. a value from CommonUtil.getViewHeight; closing starts
     * from the current laid-out height instead.
     */
    private final int height;

    public static HiddenAnimUtils newInstance(Context context, View hideView, View arrow, int height) {
        return new HiddenAnimUtils(hideView, arrow, height);
    }

    private HiddenAnimUtils(View hideView, View arrow, int height) {
        this.hideView = hideView;
        this.arrow = arrow;
        this.height = height;
    }

    public void toggle() {
        if (hideView.getVisibility() == View.VISIBLE) {
            close();
        } else {
            open();
        }
    }

    private void open() {
        // The view is made visible first so the growing height is laid out from 0; while it is
        // GONE it takes no space.
        hideView.setVisibility(View.VISIBLE);
        // Open means rotation 0 and closed means 180, so the arrow's starting rotation must match
        // the view's starting visibility.
        rotateArrow(0);
        animate(0, height, false);
    }

    private void close() {
        rotateArrow(180);
        // Starts from the current laid-out height, e.g. 240 px shrinks to 0 over 300 ms.
        animate(hideView.getHeight(), 0, true);
    }

    private void rotateArrow(float rotation) {
        if (arrow != null) {
            arrow.animate().rotation(rotation).setDuration(DURATION).start();
        }
    }

    private void animate(int from, int to, boolean hideAtEnd) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = hideView.getLayoutParams();
            params.height = (int) animation.getAnimatedValue();
            hideView.setLayoutParams(params);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is hidden only at the end, so the shrinking content stays visible while
                // the animation runs.
                if (hideAtEnd) {
                    hideView.setVisibility(View.GONE);
                }
                // Back to wrap_content, so the content may change size while it is shown.
                ViewGroup.LayoutParams params = hideView.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                hideView.setLayoutParams(params);
            }
        });
        animator.start();
    }
}
