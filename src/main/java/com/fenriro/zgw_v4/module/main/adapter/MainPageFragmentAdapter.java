/*
 * Supplies a list of Fragments to a ViewPager through FragmentPagerAdapter. setmMainPageFragment
 * installs the list and clear empties it, and each call is followed by notifyDataSetChanged. The
 * count is 0 until setmMainPageFragment is called.
 */
package com.fenriro.zgw_v4.module.main.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MainPageFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> mMainPageFragment;

    public MainPageFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Keeps the caller's list by reference, so clear later empties that same list object for the
     * caller too.
     */
    public void setmMainPageFragment(List<Fragment> mMainPageFragment) {
        this.mMainPageFragment = mMainPageFragment;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {

        // FragmentPagerAdapter calls this only when it has no fragment for the position yet. The
        // list entry is returned as is.
        return mMainPageFragment.get(position);
    }

    @Override
    public int getCount() {
        return mMainPageFragment != null ? mMainPageFragment.size() : 0;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        //不销毁页面，保留已创建的 Fragment
    }

    public void clear() {
        if (mMainPageFragment != null) {
            mMainPageFragment.clear();
        }
        notifyDataSetChanged();
    }
}
