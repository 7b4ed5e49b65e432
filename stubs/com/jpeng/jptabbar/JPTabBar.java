// Stand-in for the JPTabBar library: a bottom tab bar of icons and titles kept in step with a
// ViewPager, fading between the normal and selected look while the pages are dragged.
package com.jpeng.jptabbar;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public class JPTabBar extends LinearLayout {

    private static final int NORMAL_COLOR = 0xFF999999;

    private final ArgbEvaluator mEvaluator = new ArgbEvaluator();
    private String[] mTitles = new String[0];
    private int[] mNormalIcons;
    private int[] mSelectedIcons;
    private ImageView[] mNormalViews = new ImageView[0];
    private ImageView[] mSelectedViews = new ImageView[0];
    private TextView[] mTitleViews = new TextView[0];
    private int mSelectedColor = 0xFF51AF99;
    private boolean mGradientEnable;
    private boolean mPageAnimateEnable;
    private int mSelected;
    private ViewPager mViewPager;

    public JPTabBar(Context context) {
        this(context, null);
    }

    public JPTabBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JPTabBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public void setTitles(String[] titles) {
        mTitles = titles;
    }

    public void setNormalIcons(int[] icons) {
        mNormalIcons = icons;
    }

    public void setSelectedIcons(int[] icons) {
        mSelectedIcons = icons;
    }

    /**
     * Builds one tab per title from the titles and icons set before, and selects the first.
     */
    public void generate() {
        removeAllViews();
        int count = mTitles.length;
        mNormalViews = new ImageView[count];
        mSelectedViews = new ImageView[count];
        mTitleViews = new TextView[count];
        for (int i = 0; i < count; i++) {
            final int index = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            FrameLayout icon = new FrameLayout(getContext());
            mNormalViews[i] = icon(mNormalIcons, i, icon);
            mSelectedViews[i] = icon(mSelectedIcons, i, icon);
            tab.addView(icon);
            mTitleViews[i] = new TextView(getContext());
            mTitleViews[i].setText(mTitles[i]);
            mTitleViews[i].setTextSize(12);
            mTitleViews[i].setGravity(Gravity.CENTER);
            tab.addView(mTitleViews[i]);
            tab.setOnClickListener(v -> {
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(index, mPageAnimateEnable);
                } else {
                    select(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        setIconSize(24);
        select(0);
    }

    private ImageView icon(int[] icons, int i, FrameLayout parent) {
        ImageView view = new ImageView(getContext());
        if (icons != null && i < icons.length) {
            view.setImageResource(icons[i]);
        }
        parent.addView(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        return view;
    }

    /**
     * Icon edge in dp; call after generate.
     */
    public void setIconSize(int dp) {
        int px = (int) (dp * getResources().getDisplayMetrics().density);
        for (ImageView view : mNormalViews) {
            ((View) view.getParent()).setLayoutParams(new LayoutParams(px, px));
        }
    }

    /**
     * Whether the colours and icons fade between two tabs while the pager is dragged.
     */
    public void setGradientEnable(boolean enable) {
        mGradientEnable = enable;
    }

    /**
     * Whether tapping a tab scrolls the pager smoothly to its page.
     */
    public void setPageAnimateEnable(boolean enable) {
        mPageAnimateEnable = enable;
    }

    public void setTabTypeFace(Typeface typeface) {
        for (TextView view : mTitleViews) {
            view.setTypeface(typeface);
        }
    }

    public void setSelectedColor(int color) {
        mSelectedColor = color;
        select(mSelected);
    }

    /**
     * Tapping a tab turns the pager, and turning the pager selects the tab.
     */
    public void setContainer(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (offset == 0) {
                    select(position);
                } else if (mGradientEnable && position + 1 < mTitleViews.length) {
                    show(position, 1 - offset);
                    show(position + 1, offset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    /**
     * This bar has no raised middle button, so there is no middle view.
     */
    public View getMiddleView() {
        return null;
    }

    private void select(int index) {
        mSelected = index;
        for (int i = 0; i < mTitleViews.length; i++) {
            show(i, i == index ? 1f : 0f);
        }
    }

    /**
     * Draws tab i between its normal (0) and selected (1) look.
     */
    private void show(int i, float selected) {
        mSelectedViews[i].setAlpha(selected);
        mNormalViews[i].setAlpha(1 - selected);
        mTitleViews[i].setTextColor((Integer) mEvaluator.evaluate(selected, NORMAL_COLOR, mSelectedColor));
    }
}
