/*
 * Builds the project home tab. initViews pads the top bar below the status bar, shows the project
 * name from LoginHelper, shows or hides the exit-project button, and hands the labour grid the
 * list from getLabourAppList. Each grid entry pairs a label, an icon, a background colour and a
 * ready-made Intent, so opening a screen needs no further lookup here. Exiting a project goes from
 * a confirmation dialog to requestExitProject. That method posts to the server and changes local
 * state through LoginHelper.exitProject only on an OK result; otherwise it shows the server's
 * message or the network error.
 */
package com.fenriro.zgw_v4.module.main.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseFragment;
import com.fenriro.zgw_v4.dialog.DialogUtil;
import com.fenriro.zgw_v4.entity.ResultCode;
import com.fenriro.zgw_v4.http.ApiUrl;
import com.fenriro.zgw_v4.http.OKhttpManager;
import com.fenriro.zgw_v4.module.labor.roster.LaborBlacklistActivity;
import com.fenriro.zgw_v4.module.labor.roster.LabourAllAttendRecordActivity;
import com.fenriro.zgw_v4.module.labor.roster.LabourRosterListActivity;
import com.fenriro.zgw_v4.module.labor.setting.LaborSettingActivity;
import com.fenriro.zgw_v4.module.labor.stat.PersonStatisticsActivity;
import com.fenriro.zgw_v4.module.labor.temp.LaborTempPersonListActivity;
import com.fenriro.zgw_v4.module.main.adapter.ApplicationGridAdapter;
import com.fenriro.zgw_v4.module.main.entity.SmallAppInfo;
import com.fenriro.zgw_v4.utils.LoginHelper;
import com.fenriro.zgw_v4.utils.qmui.QMUIDisplayHelper;
import com.fenriro.zgw_v4.view.ExpandableGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 项目首页：劳务管理各页面的入口宫格。管理员进入项目后，这里还可以退出项目。
 */
public class HomeFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews() {
        // getView is read directly, so initViews must run after the fragment's view exists; with
        // no view the first findViewById would fail.
        View view = getView();
        // The screens draw under the status bar, so the bar's content starts below it.
        View barView = view.findViewById(R.id.home_bar_view);
        // The status bar height is added to the layout's own top padding rather than replacing it,
        // so the bar keeps its designed spacing below the status bar.
        barView.setPadding(barView.getPaddingLeft(), barView.getPaddingTop() + QMUIDisplayHelper.getStatusBarHeight(getContext()),
                barView.getPaddingRight(), barView.getPaddingBottom());
        ((TextView) view.findViewById(R.id.home_project_name)).setText(LoginHelper.getProjectName());

        View exitProject = view.findViewById(R.id.home_exit_project);
        // Both conditions must hold. A project user, or an admin who has not entered a project,
        // gets the button as GONE, so it takes no space in the bar.
        if (LoginHelper.isAdmin() && LoginHelper.isEnterProject()) {
            exitProject.setVisibility(View.VISIBLE);
            // Nothing is sent until the confirm button is pressed, and the dialog is dismissed
            // before the request starts.
            exitProject.setOnClickListener(v -> DialogUtil.showConfirmDialog(getContext(), "退出项目", "确定要退出当前项目吗？", (dialog, which) -> {
                dialog.dismiss();
                requestExitProject();
            }));
        } else {
            exitProject.setVisibility(View.GONE);
        }

        ExpandableGridView labourGrid = view.findViewById(R.id.home_labour_grid);
        // The list and its Intents are built fresh on each initViews call, using the fragment's
        // current context.
        labourGrid.setAdapter(new ApplicationGridAdapter(getContext(), getLabourAppList()));
    }

    /**
     * 劳务管理宫格
     */
    private List<SmallAppInfo> getLabourAppList() {
        // Nine entries are added, and their background colours cycle bg_1, bg_2, bg_3, bg_4 and
        // back to bg_1.
        List<SmallAppInfo> list = new ArrayList<>();
        // Both statistics entries open PersonStatisticsActivity and differ only in the "flag"
        // extra: 1 for 工人统计, 2 for 管理统计.
        list.add(new SmallAppInfo("工人统计", R.mipmap.project_person_icon, R.color.small_app_icon_bg_1,
                new Intent(getContext(), PersonStatisticsActivity.class).putExtra("flag", 1)));
        list.add(new SmallAppInfo("管理统计", R.drawable.project_manager, R.color.small_app_icon_bg_2,
                new Intent(getContext(), PersonStatisticsActivity.class).putExtra("flag", 2)));
        // workersType is the index in Const.PERSON_TYPE: 0 建筑工人, 1 管理人员, 5 临时用工.
        list.add(new SmallAppInfo("工人花名册", R.mipmap.nantouxiang, R.color.small_app_icon_bg_3,
                new Intent(getContext(), LabourRosterListActivity.class).putExtra("workersType", 0)));
        list.add(new SmallAppInfo("管理花名册", R.drawable.dealers, R.color.small_app_icon_bg_4,
                new Intent(getContext(), LabourRosterListActivity.class).putExtra("workersType", 1)));
        // 临时用工 reuses the roster screen with workersType 5, while 临时人员 below opens a different
        // activity.
        list.add(new SmallAppInfo("临时用工", R.mipmap.project_person_icon, R.color.small_app_icon_bg_1,
                new Intent(getContext(), LabourRosterListActivity.class).putExtra("workersType", 5)));
        list.add(new SmallAppInfo("黑名单", R.mipmap.blacklist_check, R.color.small_app_icon_bg_2,
                new Intent(getContext(), LaborBlacklistActivity.class)));
        list.add(new SmallAppInfo("考勤记录", R.mipmap.project_yzc_icon, R.color.small_app_icon_bg_3,
                new Intent(getContext(), LabourAllAttendRecordActivity.class)));
        list.add(new SmallAppInfo("临时人员", R.drawable.project, R.color.small_app_icon_bg_4,
                new Intent(getContext(), LaborTempPersonListActivity.class)));
        list.add(new SmallAppInfo("劳务设置", R.mipmap.shebei, R.color.small_app_icon_bg_1,
                new Intent(getContext(), LaborSettingActivity.class)));
        return list;
    }

    /**
     * 管理员退出当前项目，回到管理员首页
     */
    private void requestExitProject() {
        // showLoading is paired with hideLoading in both callbacks, so the indicator is cleared
        // whether the server answers or the call fails.
        showLoading();
        // The form body is empty; the endpoint alone names the action.
        OKhttpManager.postForm(ApiUrl.adminExitProject, new HashMap<>(), new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                hideLoading();
                // The anonymous TypeReference subclass keeps the generic argument, so fastjson
                // builds a ResultCode whose data is typed as String.
                ResultCode<String> resultData = JSON.parseObject(result, new TypeReference<ResultCode<String>>() {
                });
                // Any non-OK result leaves the user in the project and shows the server's msg.
                if (resultData.isOk_200()) {
                    LoginHelper.exitProject();
                } else {
                    toastError(resultData.getMsg());
                }
            }

            @Override
            public void onError(String err) {
                hideLoading();
                // A transport failure shows its error text and leaves the local login state
                // untouched.
                toastError(err);
            }
        });
    }
}
