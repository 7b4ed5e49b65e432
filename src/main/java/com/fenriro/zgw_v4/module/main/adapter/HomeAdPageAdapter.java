/*
 * Pages through a list of prebuilt Views in a ViewPager, looping endlessly when there are two or
 * more. In that case getCount reports Integer.MAX_VALUE and instantiateItem folds any position
 * back into the list with a modulo. The same View serves every page that maps to it, so it is
 * detached from its current parent before being added to the new container.
 */
package com.fenriro.zgw_v4.module.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class HomeAdPageAdapter extends PagerAdapter {
    private Context mContext;
    private List<View> mData;

    public HomeAdPageAdapter(Context mContext, List<View> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // With a single view there is nothing to loop, so the real size is returned. With 3 views
        // the pager instead sees 2147483647 pages.
        if (mData != null && mData.size() > 1) {
            return Integer.MAX_VALUE;
        } else {
            return mData != null ? mData.size() : 0;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Worked example with 3 views: position 7 gives 7 % 3 = 1. A negative position such as -5
        // gives -5 % 3 = -2, which the next step corrects to 3 + (-2) = 1.
        position = position % mData.size();
        //解决滑动负数bug
        if (position < 0) {
            position = mData.size() + position;
        }
        View view = mData.get(position);
        ViewParent vp = view.getParent();

        if (vp != null) {
            ((ViewGroup) vp).removeView(view);
        }
        container.addView(view);
        return mData.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //页面在 instantiateItem 中从旧父布局移除，这里不做处理
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the View itself as the page key, so an identity comparison is
        // enough to match a view to its key.
        return view == object;
    }
}
