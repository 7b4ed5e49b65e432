/*
 * Shows a two-page pager with a sorted list page and an exceeding-record page, under two tab-like
 * buttons. Scrolling the pager recolours the buttons through raiseTypeBtnSwitch. Clicking a button
 * only moves the pager, so the colours follow the page position either way.
 */
package com.fenriro.zgw_v4.module.raise;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.xuexiang.xui.widget.layout.XUIRelativeLayout;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseActivity;
import com.fenriro.zgw_v4.module.raise.adapter.RaiseListFragmentAdapter;
import com.fenriro.zgw_v4.module.raise.fragment.RaiseInfoExcessiveRecordFragment;
import com.fenriro.zgw_v4.module.raise.fragment.RaiseSortListFragment;

import java.util.ArrayList;
import java.util.List;

public class RaiseListActivity extends BaseActivity {

    @BindView(R.id.raise_sort_btn)
    XUIRelativeLayout sortBtn;
    @BindView(R.id.raise_sort_btn_text)
    TextView sortBtnText;
    @BindView(R.id.raise_exceeding_btn)
    XUIRelativeLayout exceedingBtn;
    @BindView(R.id.raise_exceeding_btn_text)
    TextView exceedingBtnText;
    @BindView(R.id.raise_view_pager)
    ViewPager viewPager;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_raise_list;
    }

    @Override
    protected void initViews() {
        // Page order matches the buttons: index 0 belongs to the sort button and index 1 to the
        // exceeding button.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new RaiseSortListFragment());
        // No device id: the exceeding records of every device.
        fragmentList.add(new RaiseInfoExcessiveRecordFragment(null));

        RaiseListFragmentAdapter viewPagerAdapter = new RaiseListFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the leftmost visible page. With two pages only 0 and 1 occur, and
                // any other value would leave the colours unchanged.
                switch (position) {
                    case 0:
                        raiseTypeBtnSwitch(true);
                        break;
                    case 1:
                        raiseTypeBtnSwitch(false);
                        break;
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        actionBar.setOnRightButtonClickListener(view -> {

        });
    }

    /**
     * true highlights the sort button and false the exceeding button. The chosen one gets
     * color_51AF99 with white text, and the other gets color_ECF9F7 with color_666666 text. The
     * background is set on the layout and the text colour on its separate TextView.
     */
    public void raiseTypeBtnSwitch(boolean sort) {
        if (sort) {
            sortBtn.setBackgroundColor(getResources().getColor(R.color.color_51AF99));
            sortBtnText.setTextColor(getResources().getColor(R.color.white));
            exceedingBtn.setBackgroundColor(getResources().getColor(R.color.color_ECF9F7));
            exceedingBtnText.setTextColor(getResources().getColor(R.color.color_666666));
        } else {
            exceedingBtn.setBackgroundColor(getResources().getColor(R.color.color_51AF99));
            exceedingBtnText.setTextColor(getResources().getColor(R.color.white));
            sortBtn.setBackgroundColor(getResources().getColor(R.color.color_ECF9F7));
            sortBtnText.setTextColor(getResources().getColor(R.color.color_666666));
        }
    }

    @OnClick({R.id.raise_sort_btn, R.id.raise_exceeding_btn})
    public void onClick(View view) {
        // Moving the pager triggers its scroll callbacks, which repaint the buttons.
        switch (view.getId()) {
            case R.id.raise_sort_btn:
                viewPager.setCurrentItem(0);
                break;
            case R.id.raise_exceeding_btn:
                viewPager.setCurrentItem(1);
                break;
        }
    }
}
