/*
 * Application tab with a banner ViewPager, two collapsible grids of app entries, and the project
 * name. initViews fills the grids through addMenuData, builds the banner pages, then measures the
 * two grid layouts so their toggle animations know the full height. With more than one banner
 * page, a Handler loop advances currentItem every 2 seconds. The page listener keeps currentItem
 * in step with swipes and queues the loop again when scrolling stops.
 */
package com.fenriro.zgw_v4.module.main.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseFragment;
import com.fenriro.zgw_v4.module.main.adapter.ApplicationGridAdapter;
import com.fenriro.zgw_v4.module.main.adapter.HomeAdPageAdapter;
import com.fenriro.zgw_v4.module.main.utils.SmallAppInfoHelper;
import com.fenriro.zgw_v4.module.main.utils.ZoomOutPageTransformer;
import com.fenriro.zgw_v4.utils.CommonUtil;
import com.fenriro.zgw_v4.utils.HiddenAnimUtils;
import com.fenriro.zgw_v4.utils.LoginHelper;
import com.fenriro.zgw_v4.view.ExpandableGridView;
import com.fenriro.zgw_v4.view.SlideHeightListenerScrollView;

import java.util.ArrayList;
import java.util.List;

public class AppFragment extends BaseFragment {

    @BindView(R.id.app_slid_height_listener_scroll_view)
    SlideHeightListenerScrollView scrollView;
    @BindView(R.id.app_bar_view)
    LinearLayout barView;
    /**
     * Assigned in addMenuData rather than bound, because both sections reuse the same included
     * layout ids.
     */
    private XUILinearLayout commonUseItemLayout;
    private XUILinearLayout sceneManageItemLayout;
    @BindView(R.id.vp_application_fragment)
    ViewPager mVpApplicationFragment;
    @BindView(R.id.app_scan)
    ImageView scan;
    @BindView(R.id.app_project_name)
    TextView projectName;
    /**
     * Full heights are measured once in initAnimLayoutHeight. The toggle lambdas read these fields
     * at click time, so they still get the measured values even though the listeners are set
     * before measuring.
     */
    private int commonUseListHeight;
    private int sceneManageListHeight;

    /**
     * 广告页地址
     */
    private List<String> adPaths;
    private SmallAppInfoHelper appInfoHelper;
    /**
     * Banner index the loop advances from; it starts at 1, matching the page selected when
     * auto-rotation begins.
     */
    private int currentItem = 1;

    private static final int REQUEST_CODE_1001 = 1001;


    /**
     * Message 11 moves to the next banner and queues itself again after 2 seconds. Message 10,
     * sent when a drag starts, waits 2 seconds and then queues 11.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Each incoming message first removes other pending 11s, unless currentItem equals
            // Integer.MAX_VALUE / 2, so repeated idle callbacks do not run parallel rotation
            // loops. Example: two idle callbacks queue two 11s; when the first is handled the
            // second is removed, and one new 11 is queued.
            if (handler.hasMessages(11)) {
                if (currentItem != Integer.MAX_VALUE / 2) {
                    handler.removeMessages(11);
                }
            }
            switch (message.what) {
                case 10:
                    //2秒后再切换
                    handler.sendEmptyMessageDelayed(11, 2000);
                    break;
                case 11:
                    currentItem++;
                    mVpApplicationFragment.setCurrentItem(currentItem);
                    handler.sendEmptyMessageDelayed(11, 2000);
                    break;
            }
            // Returning false lets the Handler fall through to its own handleMessage, which does
            // nothing for a plain Handler.
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_application;
    }

    @Override
    protected void initViews() {
        scrollView.setBarView(barView);
        projectName.setText(LoginHelper.getProjectName());
        addMenuData(getView());
        addShufflingFigureData();
        // Runs after addMenuData, because that method assigns the layouts measured here.
        initAnimLayoutHeight();
    }

    private void initAnimLayoutHeight() {
        commonUseListHeight = CommonUtil.getViewHeight(commonUseItemLayout);
        sceneManageListHeight = CommonUtil.getViewHeight(sceneManageItemLayout);
    }


    public void addMenuData(View view) {
        appInfoHelper = new SmallAppInfoHelper();
        // Each section is looked up inside its own title container, since both contain the same
        // child ids.
        LinearLayout commonTitle = view.findViewById(R.id.application_fragment_app_title_common_use);
        commonUseItemLayout = commonTitle.findViewById(R.id.application_fragment_item_layout);
        ((TextView) commonTitle.findViewById(R.id.tv_application_fragment_item_name)).setText("常用应用");
        // Tapping a section header builds a new HiddenAnimUtils and toggles that section's grid,
        // using the height measured in initAnimLayoutHeight.
        commonTitle.findViewById(R.id.rl_application_title_item).setOnClickListener(v -> HiddenAnimUtils.newInstance(
                getContext(), commonUseItemLayout,
                commonTitle.findViewById(R.id.tv_title1), commonUseListHeight
        ).toggle());

        LinearLayout sceneTitle = view.findViewById(R.id.application_fragment_app_title_scene_manage);
        sceneManageItemLayout = sceneTitle.findViewById(R.id.application_fragment_item_layout);
        ((TextView) sceneTitle.findViewById(R.id.tv_application_fragment_item_name)).setText("现场管理");
        sceneTitle.findViewById(R.id.rl_application_title_item).setOnClickListener(v -> HiddenAnimUtils.newInstance(
                getContext(), sceneManageItemLayout,
                sceneTitle.findViewById(R.id.tv_title1), sceneManageListHeight
        ).toggle());
        ExpandableGridView commonGrid = commonTitle.findViewById(R.id.application_grid_item_list);
        commonGrid.setAdapter(new ApplicationGridAdapter(getContext(), appInfoHelper.getCommonAppList()));
        ExpandableGridView sceneGrid = sceneTitle.findViewById(R.id.application_grid_item_list);
        sceneGrid.setAdapter(new ApplicationGridAdapter(getContext(), appInfoHelper.getSceneManageList()));
    }

    public void addShufflingFigureData() {
        //添加广告数据
        List<View> adList = new ArrayList<>();
        // With no ad paths, a single page with the default banner image is shown; a single page
        // never passes the size check that starts rotation.
        if (adPaths == null || adPaths.size() == 0) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_ad, null);
            XUIAlphaImageButton button = view.findViewById(R.id.item_home_ad);
            Glide.with(getContext()).load(R.mipmap.app_bar_def).into(button);
            adList.add(view);
        } else {
            for (String url : adPaths) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_ad, null);
                XUIAlphaImageButton button = view.findViewById(R.id.item_home_ad);
                RequestOptions options = new RequestOptions()
                        .circleCrop()
                        .placeholder(R.mipmap.app_bar_def) //图片加载出来前，显示的图片
                        .error(R.mipmap.app_bar_def);           //图片加载失败后，显示的图片
                adList.add(view);
            }
        }
        HomeAdPageAdapter pageAdapter = new HomeAdPageAdapter(getActivity(), adList);
        mVpApplicationFragment.setAdapter(pageAdapter);
        mVpApplicationFragment.setPageTransformer(true, new ZoomOutPageTransformer());
        // Rotation and the page listener are set up only for two or more pages; the first tick
        // comes 2 seconds after page 1 is shown.
        if (adList.size() > 1) {
            mVpApplicationFragment.setCurrentItem(1);
            handler.sendEmptyMessageDelayed(11, 2000);
            mVpApplicationFragment.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps currentItem on the page the user or the loop landed on, so the next
                    // tick continues from there.
                    currentItem = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    switch (state) {
                        case ViewPager.SCROLL_STATE_IDLE://什么都没做
                            // Scrolling has settled, so the next tick is queued; the check at the
                            // top of handleMessage drops any extras.
                            handler.sendEmptyMessageDelayed(11, 2000);
                            break;
                        case ViewPager.SCROLL_STATE_DRAGGING://滑动
                            // A drag has started: message 10 delays the restart of rotation, then
                            // hands over to 11.
                            handler.sendEmptyMessageDelayed(10, 2000);
                            break;
                    }
                }
            });
        }
    }


}
