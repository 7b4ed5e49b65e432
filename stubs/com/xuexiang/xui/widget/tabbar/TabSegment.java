// Stand-in for the XUI library's TabSegment: a row of text tabs with an underline on the selected
// one, kept in step with a ViewPager.
package com.xuexiang.xui.widget.tabbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public class TabSegment extends HorizontalScrollView {

    public static final int MODE_SCROLLABLE = 0;

    private final LinearLayout mStrip;
    private final Paint mIndicatorPaint = new Paint();
    private boolean mHasIndicator = true;
    private boolean mScrollable;
    private int mItemSpace;
    private int mSelectedColor = 0xFF51AF99;
    private int mSelected;
    private ViewPager mViewPager;

    public TabSegment(Context context) {
        this(context, null);
    }

    public TabSegment(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabSegment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mStrip = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                View tab = getChildAt(mSelected);
                if (mHasIndicator && tab != null) {
                    float h = 2 * getResources().getDisplayMetrics().density;
                    mIndicatorPaint.setColor(mSelectedColor);
                    canvas.drawRect(tab.getLeft(), getHeight() - h, tab.getRight(), getHeight(), mIndicatorPaint);
                }
            }
        };
        addView(mStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void addTab(Tab tab) {
        final int index = mStrip.getChildCount();
        TextView view = new TextView(getContext());
        view.setText(tab.mText);
        view.setTextSize(15);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(v -> {
            if (mViewPager != null) {
                mViewPager.setCurrentItem(index);
            } else {
                select(index);
            }
        });
        mStrip.addView(view);
        layoutTabs();
        select(mSelected);
    }

    public void setHasIndicator(boolean hasIndicator) {
        mHasIndicator = hasIndicator;
        mStrip.invalidate();
    }

    /**
     * MODE_SCROLLABLE: tabs as wide as their text, spaced apart, scrolling when they do not fit.
     * Otherwise (the default) the tabs share the width equally.
     */
    public void setMode(int mode) {
        mScrollable = mode == MODE_SCROLLABLE;
        layoutTabs();
    }

    /**
     * The gap between tabs in pixels, in scrollable mode.
     */
    public void setItemSpaceInScrollMode(int space) {
        mItemSpace = space;
        layoutTabs();
    }

    public void setDefaultSelectedColor(int color) {
        mSelectedColor = color;
        select(mSelected);
    }

    /**
     * Tapping a tab turns the pager, and turning the pager selects the tab. The added tabs are
     * kept (the stand-in does not read the adapter's page titles, whatever useAdapterTitle says).
     */
    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle) {
        mViewPager = viewPager;
        // Only onPageSelected is handled, so the underline jumps to the new tab once the page
        // settles, unlike the library, which slides the indicator with the pager's scroll offset.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    private void layoutTabs() {
        for (int i = 0; i < mStrip.getChildCount(); i++) {
            View tab = mStrip.getChildAt(i);
            LinearLayout.LayoutParams lp;
            if (mScrollable) {
                lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                lp.leftMargin = i == 0 ? 0 : mItemSpace;
            } else {
                lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            }
            tab.setLayoutParams(lp);
        }
    }

    private void select(int index) {
        mSelected = index;
        for (int i = 0; i < mStrip.getChildCount(); i++) {
            ((TextView) mStrip.getChildAt(i)).setTextColor(i == index ? mSelectedColor : Color.DKGRAY);
        }
        View tab = mStrip.getChildAt(index);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        mStrip.invalidate();
    }

    public static class Tab {

        private final String mText;

        public Tab(String text) {
            mText = text;
        }
    }
}
