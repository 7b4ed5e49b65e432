/*
 * Scales ViewPager pages by distance from the centered position, shrinking neighbours and nudging
 * them slightly toward the center.
 */
package com.fenriro.zgw_v4.module.main.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 *  ViewPager中View显示的动画效果，通过ZoomOutPageTransformer设置view的缩放比例
 */

public class ZoomOutPageTransformer implements ViewPager.PageTransformer{
    //设置View的缩放
    private static final float MAX_SCALE = 1.0f;

    private static final float MIN_SCALE = 0.87f;


    @Override
    public void transformPage(View view, float position) {
        if (Math.abs(position) <= 1) {
            // Scale falls linearly from 1 at position 0 to MIN_SCALE at ±1; at position 0.5 it is
            // 0.87 + 0.13 × 0.5 = 0.935, and a page on the right is then shifted left by 1.87 px.
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            view.setScaleX(scaleFactor);
            if (position > 0) {
                view.setTranslationX(-scaleFactor * 2);
            } else if (position < 0) {
                view.setTranslationX(scaleFactor * 2);
            }

            view.setScaleY(scaleFactor);
        } else {
            // Pages more than one page away, on either side, stay at the minimum scale.
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        }
    }
}
