/*
 * Hosts three pages in a ViewPager driven by a bottom tab bar. initViews creates the adapter
 * first, because initFragment hands it the fragment list. It then configures the tab bar from the
 * title and icon arrays, fills the pager, asks for camera, location and storage permissions, and
 * checks for updates. The titles, the two icon arrays and the fragment list share one index order,
 * so position 0 is the home title, home icons and HomeFragment.
 */
package com.fenriro.zgw_v4.module.main;

import android.Manifest;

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
import com.fenriro.zgw_v4.module.main.fragment.AppFragment;
import com.fenriro.zgw_v4.module.main.fragment.HomeFragment;
import com.fenriro.zgw_v4.module.main.fragment.MineFragment;
import com.fenriro.zgw_v4.utils.XToastUtils;
import com.fenriro.zgw_v4.xupdate.XUpdateManager;

import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

public class MainActivity extends BaseActivity {

    @BindView(R.id.main_view_pager)
    ViewPager mViewPager; //view pager
    @BindView(R.id.tabbar)
    JPTabBar mTabbar;   // jptabbar


    //文本数组
    private String[] mTitles = {"首页", "应用", "我的"};

    //点击的字体颜色
    @BindColor(R.color.color_51AF99)
    int selectedColor;
    /**
     * 选中的图标
     */
    private int[] mSelectIcons = {
            R.mipmap.home_select, R.mipmap.app_select,
            R.mipmap.my_select};
    /**
     * 未选中的图片
     */
    private int[] mNormalIcons = {
            R.mipmap.home_fault, R.mipmap.app_fault,
            R.mipmap.my_fault};

    //碎片集合
    private List<Fragment> mBaseFragment = new ArrayList<>();

    //Fragment的适配器
    private MainPageFragmentAdapter mainPageFragmentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected void initViews() {
        // Must exist before initFragment, which passes the fragment list to it and sets it on the
        // pager.
        mainPageFragmentAdapter = new MainPageFragmentAdapter(getSupportFragmentManager());

        //初始化Tabbar
        initTabbar();
        //初始化fragment
        initFragment();

        useHiPermissionApply();


        //检测更新
        XUpdateManager.checkUpgrade(false,this);
    }

    /**
     * 初始化底部导航栏
     */
    public void initTabbar() {
        //设置Title
        mTabbar.setTitles(mTitles);

        // Icon arrays line up by index with mTitles, so swapping an entry in one array needs the
        // same swap in the others.
        mTabbar.setNormalIcons(mNormalIcons);
        mTabbar.setSelectedIcons(mSelectIcons);
        //生成
        mTabbar.generate();
        // 设置图标大小
        mTabbar.setIconSize(18);
        //开启渐变
        mTabbar.setGradientEnable(true);
        //开启动画
        mTabbar.setPageAnimateEnable(true);
        mTabbar.setTabTypeFace(XUI.getDefaultTypeface());
        // selectedColor is filled from R.color.color_51AF99 by MainActivity_ViewBinding.
        mTabbar.setSelectedColor(selectedColor);
        //Tabbar与viewpager绑定
        mTabbar.setContainer(mViewPager);
        //给中间table设置点击事件
        if (mTabbar.getMiddleView() != null) {
            // Only set when the tab bar actually has a middle view; the tap just shows a toast.
            mTabbar.getMiddleView().setOnClickListener(view -> XToastUtils.toast("中间点击"));
        }
    }

    /**
     * 初始fragment并添加到集合
     */
    public void initFragment() {
        //添加数据
        mBaseFragment.add(new HomeFragment());
        mBaseFragment.add(new AppFragment());
        // The add order must match mTitles. The offscreen limit is then set to the list size (3),
        // which keeps every page alive when switching tabs.
        mBaseFragment.add(new MineFragment());
        //通知适配器更改数据
        mainPageFragmentAdapter.setmMainPageFragment(mBaseFragment);
        /**
         * 给viewPager 设置数据
         */
        mViewPager.setOffscreenPageLimit(mBaseFragment.size());
        //默认选中第一页
        mViewPager.setCurrentItem(0);
        //设置适配器
        mViewPager.setAdapter(mainPageFragmentAdapter);
    }


    public void useHiPermissionApply() {
        // Each item pairs a manifest permission with the label and icon shown in the request
        // dialog.
        List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
        permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, "照相机", R.drawable.permission_ic_camera));
        permissionItems.add(new PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION, "定位", R.drawable.permission_ic_location));
        permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "SD卡写入", R.drawable.permission_ic_storage));

        // The callbacks below take no action, so this screen carries on the same whether
        // permissions are granted, denied or the dialog is closed.
        HiPermission.create(this)
                .permissions(permissionItems)
                .filterColor(ResourcesCompat.getColor(getResources(), R.color.colorAccent, getTheme()))
                .style(R.style.PermissionDefaultBlueStyle)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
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
