// Stand-in for the XUI library's DropDownMenu: a row of tab headers above a content view; tapping a
// header drops its own view down over the dimmed content.
package com.xuexiang.xui.widget.spinner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class DropDownMenu extends LinearLayout {

    private static final int SELECTED_COLOR = 0xFF51AF99;

    private final LinearLayout mTabs;
    private final FrameLayout mContainer;
    private final View mMask;
    private final FrameLayout mPopups;
    /** Index of the open tab, or -1. */
    private int mCurrentTab = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mTabs = new LinearLayout(context);
        mTabs.setBackgroundColor(Color.WHITE);
        addView(mTabs, LayoutParams.MATCH_PARENT, (int) (44 * getResources().getDisplayMetrics().density));
        mContainer = new FrameLayout(context);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        mMask = new View(context);
        mMask.setBackgroundColor(0x88000000);
        mMask.setOnClickListener(v -> closeMenu());
        mPopups = new FrameLayout(context);
        mPopups.setBackgroundColor(Color.WHITE);
    }

    /**
     * One header per popup view, in the same order; the content fills the space under the headers.
     */
    public void setDropDownMenu(String[] tabTexts, List<View> popupViews, View contentView) {
        Context context = getContext();
        mTabs.removeAllViews();
        mPopups.removeAllViews();
        mContainer.removeAllViews();
        // One header is made per tab text and popupViews.get(i) is read for it, with no check that
        // the two counts match, unlike the library, which throws IllegalArgumentException when
        // they differ; here a shorter list fails in get and extra views are left out.
        for (int i = 0; i < tabTexts.length; i++) {
            final int index = i;
            TextView tab = new TextView(context);
            tab.setText(tabTexts[i]);
            tab.setTextSize(14);
            tab.setTextColor(Color.DKGRAY);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.arrow_down_float, 0);
            tab.setOnClickListener(v -> switchMenu(index));
            mTabs.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            View popup = popupViews.get(i);
            popup.setVisibility(GONE);
            mPopups.addView(popup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mContainer.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mMask.setVisibility(GONE);
        mContainer.addView(mMask, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopups.setVisibility(GONE);
        mContainer.addView(mPopups, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Sets the open tab's header text.
     */
    public void setTabMenuText(String text) {
        if (mCurrentTab != -1) {
            ((TextView) mTabs.getChildAt(mCurrentTab)).setText(text);
        }
    }

    public void closeMenu() {
        if (mCurrentTab != -1) {
            ((TextView) mTabs.getChildAt(mCurrentTab)).setTextColor(Color.DKGRAY);
            mPopups.getChildAt(mCurrentTab).setVisibility(GONE);
            mCurrentTab = -1;
        }
        mPopups.setVisibility(GONE);
        mMask.setVisibility(GONE);
    }

    /**
     * Tapping the open tab closes it; tapping another opens that one instead.
     */
    private void switchMenu(int index) {
        boolean wasOpen = index == mCurrentTab;
        closeMenu();
        if (wasOpen) {
            return;
        }
        mCurrentTab = index;
        ((TextView) mTabs.getChildAt(index)).setTextColor(SELECTED_COLOR);
        // The popup and mask appear at once, with no slide-in or fade, unlike the library, which
        // animates the popup dropping down and the mask appearing.
        mPopups.getChildAt(index).setVisibility(VISIBLE);
        mPopups.setVisibility(VISIBLE);
        mMask.setVisibility(VISIBLE);
    }
}
