/*
 * Shows an administrator's home dashboard. Once the layout is bound, it fills the department name
 * from the logged-in user and fires two independent GET requests. Their JSON replies are parsed
 * into project and labor statistics and written into the bound views. It also asks for camera,
 * location and storage permissions in one dialog. The two replies update separate sets of views,
 * so they may arrive in either order. A pair of tab buttons switches between the project and
 * build-unit breakdowns by swapping colors and visibility.
 */
package com.fenriro.zgw_v4.module.main.fragment;

import android.Manifest;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.xuexiang.xui.widget.layout.XUIRelativeLayout;
import com.xuexiang.xutil.common.ObjectUtils;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseFragment;
import com.fenriro.zgw_v4.entity.ResultCode;
import com.fenriro.zgw_v4.http.OKhttpManager;
import com.fenriro.zgw_v4.module.main.entity.AdminHomeLaborStat;
import com.fenriro.zgw_v4.module.main.entity.AdminHomeProjectStat;
import com.fenriro.zgw_v4.module.main.entity.UserInfo;
import com.fenriro.zgw_v4.module.main.view.LwCircleView;
import com.fenriro.zgw_v4.utils.LoginHelper;
import com.fenriro.zgw_v4.utils.Tools;
import com.fenriro.zgw_v4.view.SlideHeightListenerScrollView;

import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

public class AdminHomeFragment extends BaseFragment {

    /*  页面顶部栏容器View**/
    @BindView(R.id.admin_home_bar_view ) LinearLayout barView;
    /*  slidView: 用于页面顶部栏的滑动显示或隐藏操作**/
    @BindView(R.id.admin_home_slid_height_listener_scroll_view )
    SlideHeightListenerScrollView scrollView;

    /* 控件:所在部门名称 dept_name */
    @BindView(R.id.admin_home_dept_name) TextView deptName;
    /* 控件:所有工程数量 dept_count
     *==> 对应接口字段: projectSum  */
    @BindView(R.id.admin_home_dept_count) TextView projectCount;

    /* 控件:参建单位数量 build_unit_count
     *==> 对应接口字段: unitSum  */
    @BindView(R.id.admin_home_build_unit_count) TextView buildUnitCount;
    /* 控件:在建工程数量 zj_dept_count
     *==> 对应接口字段: projectZjSum  */
    @BindView(R.id.admin_home_zj_dept_count) TextView zjProjectCount;
    /* 控件:工程数量 tg_dept_count
     *==> 对应接口字段: projectTgSum   */
    @BindView(R.id.admin_home_tg_dept_count) TextView tgProjectCount;
    /* 控件:完工工程数量 wg_dept_count
     *==> 对应接口字段: projectWgSum   */
    @BindView(R.id.admin_home_wg_dept_count) TextView wgProjectCount;

    /* 控件:施工单位数量 sg_unit_count
     *==> 对应接口字段: unitSgSum   */
    @BindView(R.id.admin_home_sg_unit_count) TextView sgUnitCount;
    /* 控件:建设单位数量 js_unit_count
     *==> 对应接口字段: unitJsSum   */
    @BindView(R.id.admin_home_js_unit_count) TextView jsUnitCount;
    /* 控件:监理单位数量 jl_unit_count
     *==> 对应接口字段: unitJlSum  */
     @BindView(R.id.admin_home_jl_unit_count) TextView jlUnitCount;

    /* 控件:管理人员数量 manager_count
     *==> 对应接口字段: managerSum  */
    @BindView(R.id.admin_home_manager_count) TextView managerCount;
    /* 控件:劳务人员数量 workers_count
     *==> 对应接口字段: workersSum  */
    @BindView(R.id.admin_home_workers_count) TextView workersCount;
    /* 控件:劳务队伍数量 team_count
     *==> 对应接口字段: teamSum  */
    @BindView(R.id.admin_home_team_count) TextView teamCount;

    /* 控件:工程数量统计-切换控件  */
    @BindView(R.id.admin_home_project_sum_btn) XUIRelativeLayout projectSumBtn;
    /* 控件:参建单位数量统计-切换控件  */
    @BindView(R.id.admin_home_build_unit_sum_btn) XUIRelativeLayout buildUnitSumBtn;
    /* 控件:项目数量统计布局  */
    @BindView(R.id.admin_home_project_stat_layout) LinearLayout projectStatLayout;
    /* 控件:参建单位数量统计布局  */
    @BindView(R.id.admin_home_build_unit_stat_layout) LinearLayout buildUnitStatLayout;

    /* 控件:出勤率圆形百分比 manager_attend_rate_circle
     *   公式百分比： 实际出勤数/总数*100%  */
    @BindView(R.id.admin_home_manager_attend_rate_circle) TextView managerAttendRateCircle;
    /* 控件:出勤率圆形 progress */
    @BindView(R.id.admin_home_manager_attend_rate_progress) LwCircleView managerAttendRateProgress;
    /* 控件:管理人员总数 manager_count_circle
     *==> 对应接口字段: managerSum */
    @BindView(R.id.admin_home_manager_count_circle) TextView managerCountCircle;

    /* 控件:管理人员出勤数量 manager_attend_count
     *==> 对应接口字段:  managerCqSum */
    @BindView(R.id.admin_home_manager_attend_count) TextView managerAttendCount;
    /* 控件:管理人员出勤百分比 manager_attend_rate
     *   公式百分比： 实际出勤数/总数*100%   */
    @BindView(R.id.admin_home_manager_attend_rate) TextView managerAttendRate;
    /* 控件:管理人员出勤百分比进度条 manager_attend_bar
     *==> 对应接口字段: 出勤率%*/
    @BindView(R.id.admin_home_manager_attend_bar) ProgressBar managerAttendBar;

    /* 控件:出勤率圆形百分比 workers_attend_rate_circle
     *   公式百分比： 实际出勤数/总数*100%  */
    @BindView(R.id.admin_home_workers_attend_rate_circle) TextView workersAttendRateCircle;
    /* 控件:出勤率圆形 progress */
    @BindView(R.id.admin_home_workers_attend_rate_progress) LwCircleView workersAttendRateProgress;
    /* 控件:劳务人员总数 workers_count_circle
     *==> 对应接口字段: workersSum */
    @BindView(R.id.admin_home_workers_count_circle) TextView workersCountCircle;

    /* 控件:劳务人员出勤数量 workers_attend_count
     *==> 对应接口字段:  workersCqSum */
    @BindView(R.id.admin_home_workers_attend_count) TextView workersAttendCount;
    /* 控件:劳务人员出勤百分比 workers_attend_rate
     *   公式百分比： 实际出勤数/总数*100%   */
    @BindView(R.id.admin_home_workers_attend_rate) TextView workersAttendRate;
    /* 控件:劳务人员出勤百分比进度条 workers_attend_bar
     *==> 对应接口字段: 出勤率%*/
    @BindView(R.id.admin_home_workers_attend_bar) ProgressBar workersAttendBar;

    /* 控件:考勤设备在线数 kq_device_online_count */
    @BindView(R.id.admin_home_kq_device_online_count) TextView kqDeviceOnlineCount;
    /* 控件:考勤设备总数 kq_device_count */
    @BindView(R.id.admin_home_kq_device_count) TextView kqDeviceCount;
    /* 控件:考勤设备在线数百分比 kq_device_online_rate */
    @BindView(R.id.admin_home_kq_device_online_rate) TextView kqDeviceOnlineRate;
    /* 控件:考勤设备在线数百分比进度条 kq_device_online_count_bar */
    @BindView(R.id.admin_home_kq_device_online_count_bar) ProgressBar kqDeviceOnlineCountBar;

    /* 控件:yc设备-在线数量 yc_device_online_count */
    @BindView(R.id.admin_home_yc_device_online_count) TextView ycDeviceOnlineCount;
    /* 控件:yc设备-总数量 yc_device_count */
    @BindView(R.id.admin_home_yc_device_count) TextView ycDeviceCount;
    /* 控件:yc设备-在线百分比 yc_device_online_rate */
    @BindView(R.id.admin_home_yc_device_online_rate) TextView ycDeviceOnlineRate;

    /* 控件:视频设备-在线数量 sp_device_online_count */
    @BindView(R.id.admin_home_sp_device_online_count) TextView spDeviceOnlineCount;
    /* 控件:视频设备-总数量 sp_device_count */
    @BindView(R.id.admin_home_sp_device_count) TextView spDeviceCount;
    /* 控件:视频设备-在线百分比 sp_device_online_rate */
    @BindView(R.id.admin_home_sp_device_online_rate) TextView spDeviceOnlineRate;


    @Override
    protected int getLayoutId() {
        // Every @BindView and @OnClick id in this class must exist in this layout, because the
        // binding class looks each one up as required.
        return R.layout.fragment_admin_home;
    }

    @Override
    protected void initViews() {
        //控制 barView 的滑动隐藏或显示效果
        scrollView.setBarView(barView); //SlideHeightListenerScrollView控制滑动显示的View
        // Gets the logged-in user from LoginHelper; only its department is read on this screen.
        UserInfo userInfo = LoginHelper.getUserinfo();
        // The name is written only when the dept object is non-empty by ObjectUtils' test;
        // otherwise deptName keeps the text the layout gives it.
        if( ObjectUtils.isNotEmpty(userInfo.getDept()) ){
            deptName.setText(userInfo.getDept().getDeptName());
        }

        // Both requests start here without waiting for each other; each callback writes only its
        // own views, so the order in which they complete does not matter.
        requestAdminHomeProjectStat();
        requestAdminHomeLaborStat();

        // Requested after both network calls are started, so the permission dialog can show while
        // data loads; its onFinish callback closes the loading dialog.
        useHiPermissionApply();
    }

    @OnClick({R.id.admin_home_build_unit_sum_btn, R.id.admin_home_project_sum_btn})
    public void onClick(View view) {
        // Both tab buttons share this handler, which branches on the clicked view's id.
        switch(view.getId()) {
            // The selected project tab gets the darker background and light count text, the other
            // tab gets the light background and colored text, and only the project breakdown
            // layout is shown.
            case R.id.admin_home_project_sum_btn://切换到工程数量统计
                projectSumBtn.setBackgroundColor(Color.parseColor("#51AF99"));
                buildUnitSumBtn.setBackgroundColor(Color.parseColor("#ECF9F7"));

                projectCount.setTextColor(Color.parseColor("#FFFFFF"));
                buildUnitCount.setTextColor(Color.parseColor("#51AF99"));

                projectStatLayout.setVisibility(View.VISIBLE);
                buildUnitStatLayout.setVisibility(View.GONE);
                break;
            // Mirror of the project case with the two colors and the two visibilities swapped, so
            // after either click exactly one breakdown layout is visible.
            case R.id.admin_home_build_unit_sum_btn://切换到参建单位数量统计
                projectSumBtn.setBackgroundColor(Color.parseColor("#ECF9F7"));
                buildUnitSumBtn.setBackgroundColor(Color.parseColor("#51AF99"));

                projectCount.setTextColor(Color.parseColor("#51AF99"));
                buildUnitCount.setTextColor(Color.parseColor("#FFFFFF"));

                projectStatLayout.setVisibility(View.GONE);
                buildUnitStatLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 请求项目统计信息数据
     */
    public void requestAdminHomeProjectStat(){
        // The reply string is handled in onResponse; failures arrive in onError with a message.
        OKhttpManager.get("https://api.example:10000/system/projectInfo/adminHomeProjectStatistics", null, new OKhttpManager.OkHttpCallback(){
            @Override
            public void onResponse(String data) {
                // The anonymous TypeReference subclass keeps the generic argument, so fastjson
                // builds the nested data as an AdminHomeProjectStat rather than a plain JSON
                // object.
                ResultCode<AdminHomeProjectStat> resultCode = JSON.parseObject(data, new TypeReference<ResultCode<AdminHomeProjectStat>>() {});
                // A reply whose code is not OK is dropped silently: no toast is shown, and the
                // project views keep their previous text.
                if(!resultCode.isOk_200()) return;
                showAdminHomeProjectStat(resultCode.getData());
            }

            @Override
            public void onError(String errorMsg) {
                // Errors are only shown as a toast; no view is changed.
                toastError(errorMsg);
            }
        });
    }

    /**
     * 请求劳务统计信息数据
     */
    public void requestAdminHomeLaborStat(){
        OKhttpManager.get("https://api.example:10000/labor/home/adminHomeLaborStatistics", null, new OKhttpManager.OkHttpCallback(){
            @Override
            public void onResponse(String data) {
                // Same parsing as in the project request, typed to AdminHomeLaborStat.
                ResultCode<AdminHomeLaborStat> resultCode = JSON.parseObject(data, new TypeReference<ResultCode<AdminHomeLaborStat>>() {});
                // A non-OK reply is ignored, so every personnel, attendance and unit view keeps
                // its previous text.
                if(!resultCode.isOk_200()) return;
                showAdminHomeLaborStat(resultCode.getData());
            }

            @Override
            public void onError(String errorMsg) {
                toastError(errorMsg);
            }
        });
    }

    /**
     * 显示项目统计相关数据
     */
    public void showAdminHomeProjectStat(AdminHomeProjectStat adminHomeProjectStat){
        // The three per-state counts go into the project breakdown layout, while the total goes
        // into the tab label.
        zjProjectCount.setText(String.valueOf(adminHomeProjectStat.getProjectZjSum()));
        tgProjectCount.setText(String.valueOf(adminHomeProjectStat.getProjectTgSum()));
        wgProjectCount.setText(String.valueOf(adminHomeProjectStat.getProjectWgSum()));
        // Concatenation places the total after the fixed prefix and spaces, e.g. a projectSum of
        // 12 gives "项目总数   12".
        projectCount.setText("项目总数   " + adminHomeProjectStat.getProjectSum());
    }

    /**
     * 显示劳务统计相关数据
     */
    public void showAdminHomeLaborStat(AdminHomeLaborStat adminHomeLaborStat){
        /// 管理人员 出勤率
        double managerAttendRateValue = Tools.percentToDouble(adminHomeLaborStat.getManagerCqSum(),adminHomeLaborStat.getManagerSum());
        // The value from Tools.percentToDouble is scaled by 100 and truncated toward zero, e.g.
        // 0.756 becomes 75 and the text "75%".
        int managerAttendRateInteger = (int)(managerAttendRateValue*100);
        String managerAttendRateString = managerAttendRateInteger + "%";
        // The cast applies to the value before the multiply, so the circle gets the unrounded
        // float percent (75.6f in the same example) and can differ slightly from the integer shown
        // as text.
        managerAttendRateProgress.setProgress((float)managerAttendRateValue* 100 );
        managerAttendRateCircle.setText(managerAttendRateString);
        // The manager total appears twice: inside the circle and in the summary count near the
        // top.
        managerCountCircle.setText(String.valueOf(adminHomeLaborStat.getManagerSum()));
        managerAttendCount.setText(String.valueOf(adminHomeLaborStat.getManagerCqSum()));
        managerAttendRate.setText(managerAttendRateString);
        // The bar takes the same truncated integer as the text, so the bar and its label always
        // agree.
        managerAttendBar.setProgress(managerAttendRateInteger);
        managerCount.setText(String.valueOf(adminHomeLaborStat.getManagerSum()));
        // teamSum comes from this labor reply, not from the project reply.
        teamCount.setText(String.valueOf(adminHomeLaborStat.getTeamSum()));

        // 劳务人员 出勤率
        double workersAttendRateValue = Tools.percentToDouble(adminHomeLaborStat.getWorkersCqSum(),adminHomeLaborStat.getWorkersSum());
        // Same derivation as for managers, from workersCqSum and workersSum.
        int workersAttendRateInteger = (int)(workersAttendRateValue*100);
        String workersAttendRateString = workersAttendRateInteger + "%";
        workersAttendRateProgress.setProgress((float)workersAttendRateValue* 100);
        workersAttendRateCircle.setText(workersAttendRateString);
        workersCountCircle.setText(String.valueOf(adminHomeLaborStat.getWorkersSum()));
        workersAttendCount.setText(String.valueOf(adminHomeLaborStat.getWorkersCqSum()));
        workersAttendRate.setText(workersAttendRateString);
        workersAttendBar.setProgress(workersAttendRateInteger);
        workersCount.setText(String.valueOf(adminHomeLaborStat.getWorkersSum()));

        // The unit counts also come from the labor reply, so the build-unit tab is filled here
        // while the project tab is filled by showAdminHomeProjectStat.
        sgUnitCount.setText(String.valueOf(adminHomeLaborStat.getUnitSgSum()));
        jsUnitCount.setText(String.valueOf(adminHomeLaborStat.getUnitJsSum()));
        jlUnitCount.setText(String.valueOf(adminHomeLaborStat.getUnitJlSum()));
        // Uses the same prefix-and-spaces pattern as projectCount, e.g. 5 gives "参建单位   5".
        buildUnitCount.setText("参建单位   " + adminHomeLaborStat.getUnitSum());
    }

    /**
     * 采用多权限一起申请方式进行申请
     */
    public void useHiPermissionApply(){
        // The three permissions are requested together in one HiPermission dialog. Each item pairs
        // a permission with the label and icon shown for it.
        List<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, "照相机", R.drawable.permission_ic_camera));
        permissionItems.add(new PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION, "定位", R.drawable.permission_ic_location));
        permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "SD卡写入", R.drawable.permission_ic_storage));
        // The dialog is tinted with the theme's colorAccent and uses PermissionDefaultBlueStyle.
        // Results come back through the callback below.
        HiPermission.create(getContext()).permissions(permissionItems).filterColor(ResourcesCompat.getColor(getResources(), R.color.colorAccent, getContext().getTheme())).style(R.style.PermissionDefaultBlueStyle).checkMutiPermission(new PermissionCallback(){
            @Override
            public void onClose() {
            }
            @Override
            public void onFinish() {
                // Only the finish callback acts, by dismissing the base class's loading dialog;
                // close, deny and grant leave the screen unchanged.
                mLoadingDialog.dismiss();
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
