/*
 * Main screen for the admin role: a five-tab bar drives a ViewPager of five fragments. Tab titles,
 * both icon arrays and the fragment list are all index-aligned, and the order of fragments sets
 * which page each tab opens. initViews creates the pager adapter first because initFragment hands
 * the fragment list to it. It then sets up the tabs and pages and asks for camera, location and
 * storage permissions, and closing that permission dialog finishes the activity.
 */
package com.fenriro.zgw_v4.module.main;

import android.Manifest;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindView;

import com.jpeng.jptabbar.JPTabBar;
import com.xuexiang.xui.XUI;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseActivity;
import com.fenriro.zgw_v4.module.main.adapter.MainPageFragmentAdapter;
import com.fenriro.zgw_v4.module.main.fragment.AdminHomeFragment;
import com.fenriro.zgw_v4.module.main.fragment.AdminProjectFragment;
import com.fenriro.zgw_v4.module.main.fragment.AdminWarningFragment;
import com.fenriro.zgw_v4.module.main.fragment.AppFragment;
import com.fenriro.zgw_v4.module.main.fragment.MineFragment;
import com.fenriro.zgw_v4.utils.XToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

/**
 * 主页面
 */
public class AdminMainActivity extends BaseActivity {

    /**
     * 按钮条
     */
    @BindView(R.id.tabbar)
    JPTabBar mTabbar;


    /**
     * 主容器
     */
    @BindView(R.id.main_view_pager)
    ViewPager mViewPager;


    /**
     * 标题
     */
    private String[] mAdminTitles = {"首页", "项目", "应用", "预警", "我的"};
    /**
     * 选中未选中图标
     */
    private int[] mAdminSelectIcons = {R.mipmap.home_select, R.mipmap.work_select,
            R.mipmap.app_select, R.mipmap.warning_select, R.mipmap.my_select};

    /**
     * Unselected icons, in the same five-slot order as the titles and the selected icons.
     */
    private int[] mAdminNormalIcons = {R.mipmap.home_fault, R.mipmap.work_fault,
            R.mipmap.app_fault, R.mipmap.warning_fault, R.mipmap.my_fault};
    /**
     * 选中颜色
     */
    @BindColor(R.color.color_51AF99)
    int selectedColor;

    /**
     * FragmentAdapter
     */
    private MainPageFragmentAdapter mainPageFragmentAdapter;

    /**
     * Page i of the ViewPager is the fragment added i-th, so it must stay in step with the tab
     * arrays.
     */
    private List<Fragment> mBaseFragment = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {

        // Must exist before initFragment, which passes the fragment list to it.
        mainPageFragmentAdapter = new MainPageFragmentAdapter(getSupportFragmentManager());
        //底部按钮控制
        initTabbar();
        //初始化Fragment 相关的
        initFragment();
        //申请权限
        useHiPermissionApply();
    }

    /**
     * 底部控制条
     */
    public void initTabbar() {
        //标题
        mTabbar.setTitles(mAdminTitles);
        //图标（未点击）
        mTabbar.setNormalIcons(mAdminNormalIcons);
        //图标（点击）
        mTabbar.setSelectedIcons(mAdminSelectIcons);
        // Called after the titles and both icon arrays are set, since the tabs are built from
        // them.
        mTabbar.generate();
        //图标大小
        mTabbar.setIconSize(18);
        // 打开渐变色
        mTabbar.setGradientEnable(true);
        /**
         * 点击 的时候的动画效果
         */
        mTabbar.setPageAnimateEnable(true);
        /**
         * 整体字体
         */
        mTabbar.setTabTypeFace(XUI.getDefaultTypeface());
        /**
         * 选中时
         */
        mTabbar.setSelectedColor(selectedColor);
        /**
         * 和ViewPager 绑定
         */
        mTabbar.setContainer(mViewPager);

        // There may be no middle view; the listener is set only when one exists.
        if (mTabbar.getMiddleView() != null) {
            mTabbar.getMiddleView().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    XToastUtils.toast("中间点击");
                }
            });
        }
    }


    /**
     * 初始化Fragment 相关的
     */
    public void initFragment() {
        /**
         * 项目管理员
         */
        mBaseFragment.add(new AdminHomeFragment());
        mBaseFragment.add(new AdminProjectFragment());
        mBaseFragment.add(new AppFragment());
        mBaseFragment.add(new AdminWarningFragment());
        mBaseFragment.add(new MineFragment());
        //适配器
        mainPageFragmentAdapter.setmMainPageFragment(mBaseFragment);
        // With the limit equal to the page count (five), every page stays alive while switching
        // between tabs.
        mViewPager.setOffscreenPageLimit(mBaseFragment.size());
        mViewPager.setCurrentItem(0);
        //适配器
        mViewPager.setAdapter(mainPageFragmentAdapter);
    }

    public void useHiPermissionApply() {
        List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
        permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, "照相机", R.drawable.permission_ic_camera));
        permissionItems.add(new PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION, "定位", R.drawable.permission_ic_location));
        permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "SD卡写入", R.drawable.permission_ic_storage));

        // Asks for all three permissions through one dialog, styled with the accent color.
        HiPermission.create(this)
                .permissions(permissionItems)
                .filterColor(ResourcesCompat.getColor(getResources(), R.color.colorAccent, getTheme()))
                .style(R.style.PermissionDefaultBlueStyle)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                        // Closing the dialog ends the main screen; the other callbacks take no
                        // action.
                        finish();
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                    }
                });
    }

}
