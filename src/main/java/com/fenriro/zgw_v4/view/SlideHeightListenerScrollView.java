/*
 * A ScrollView that compares its vertical scroll offset with a threshold read from XML. Each time
 * the offset crosses that threshold, in either direction, it animates an attached bar view's
 * background and notifies a listener. withinSlideHeight records which side the last offset was on,
 * so each crossing fires once. The bar view and the listener are both optional and are set after
 * construction.
 */
package com.fenriro.zgw_v4.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.fenriro.zgw_v4.R;

public class SlideHeightListenerScrollView extends ScrollView {
    private View barView;
    private SlideHeightChangeListener slideHeightChangeListener;
    private float slideHeight;
    /**
     * It starts true because the view starts at the top. The first callback therefore comes only
     * when scrolling passes slideHeight.
     */
    private boolean withinSlideHeight = true;

    public void setSlideHeightChangeListener(SlideHeightChangeListener slideHeightChangeListener) {
        this.slideHeightChangeListener = slideHeightChangeListener;
    }

    public void setBarView(View barView) {
        this.barView = barView;
    }

    public SlideHeightListenerScrollView(Context context) {
        this(context, null);

    }

    public SlideHeightListenerScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideHeightListenerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlideHeightListenerScrollView, 0, 0);
            // A zero or absent value leaves slideHeight at 0, so any scroll away from the top
            // counts as crossing.
            // getDimension already gives pixels for a value in dp.
            float viewHeight = typedArray.getDimension(R.styleable.SlideHeightListenerScrollView_slide_height, 0);
            if (viewHeight != 0)
                slideHeight = viewHeight;
            typedArray.recycle();
        }
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // ScrollView reports scroll positions through onOverScrolled. The checks against
        // withinSlideHeight limit callbacks to state changes rather than every scroll event.
        if (scrollY <= slideHeight) {
            if (!withinSlideHeight) {
                if (barView != null)
                    colorGradientAnim(true);
                if (slideHeightChangeListener != null)
                    slideHeightChangeListener.slideHeightChange(true);
            }
            withinSlideHeight = true;
        } else if (scrollY > slideHeight) {
            if (withinSlideHeight) {
                if (barView != null)
                    colorGradientAnim(false);
                if (slideHeightChangeListener != null)
                    slideHeightChangeListener.slideHeightChange(false);
            }
            withinSlideHeight = false;
        }
    }

    public interface SlideHeightChangeListener {
        /**
         * withinSlideHeight is true when scrollY has returned to or below slideHeight, and false
         * once it passes above it.
         */
        void slideHeightChange(boolean withinSlideHeight);
    }

    /**
     * true fades the bar from the end color to 0, which is fully transparent. false fades it from
     * transparent to the end color, over 500 ms.
     */
    public void colorGradientAnim(boolean select) {
        String endColor = "#05A6A3";
        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        // A new animator is made on every call, and earlier ones are not stopped.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(argbEvaluator, select ? Color.parseColor(endColor) : 0, select ? 0 : Color.parseColor(endColor));
        valueAnimator.addUpdateListener(animation -> {
            int currentColor = (int) animation.getAnimatedValue();
            barView.setBackgroundColor(currentColor);
        });
        valueAnimator.setDuration(500);
        valueAnimator.start();
    }
}
