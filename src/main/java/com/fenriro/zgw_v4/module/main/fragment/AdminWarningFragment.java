/*
 * Hosts three warning lists behind a scrollable tab bar linked to a swipeable pager. The tab
 * titles and the AdminWarningListFragment instances are added in the same order, so tab i shows
 * the list created with index i. Both views are bound before initViews runs.
 */
package com.fenriro.zgw_v4.module.main.fragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.tabbar.TabSegment;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseFragment;
import com.fenriro.zgw_v4.module.main.adapter.MainPageFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class AdminWarningFragment extends BaseFragment {

    @BindView(R.id.admin_warning_tab_segment)
    TabSegment mTabSegment;
    @BindView(R.id.admin_warning_content_view_pager)
    ViewPager mContentViewPager;

    private MainPageFragmentAdapter mainPageFragmentAdapter;
    private List<Fragment> mBaseFragment = new ArrayList<>();
    /**
     * The order of these titles must match the indices 0, 1, 2 given to the list fragments below.
     */
    private String[] pages = {"关键人员考勤", "设备离线", "扬尘超标"};

    @Override
    protected void initViews() {
        for (int i = 0; i < pages.length; i++) {
            mTabSegment.addTab(new TabSegment.Tab(pages[i]));
        }

        // 16dp is converted to pixels and used both for the space between tabs and for the tab
        // bar's left and right padding.
        int pagerPaddingSize = DensityUtils.dp2px(getContext(), 16f);
        mTabSegment.setHasIndicator(true);
        // 设置显示模式为滚动模式
        mTabSegment.setMode(TabSegment.MODE_SCROLLABLE);
        // 设置Item的间距
        mTabSegment.setItemSpaceInScrollMode(pagerPaddingSize);
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        // 设置左右内边距
        mTabSegment.setPadding(pagerPaddingSize, 0, pagerPaddingSize, 0);

        mTabSegment.setDefaultSelectedColor(ResUtils.getColor(R.color.color_51AF99));

        // Each list gets the index of the title at the same position in pages.
        mBaseFragment.add(new AdminWarningListFragment(0));
        mBaseFragment.add(new AdminWarningListFragment(1));
        mBaseFragment.add(new AdminWarningListFragment(2));

        mainPageFragmentAdapter = new MainPageFragmentAdapter(getChildFragmentManager());
        mainPageFragmentAdapter.setmMainPageFragment(mBaseFragment);

        // An offscreen limit equal to the page count (3) keeps every list page alive, so switching
        // tabs does not rebuild any of them.
        mContentViewPager.setOffscreenPageLimit(mBaseFragment.size());
        mContentViewPager.setCurrentItem(0);
        mContentViewPager.setAdapter(mainPageFragmentAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_admin_warning;
    }
}
