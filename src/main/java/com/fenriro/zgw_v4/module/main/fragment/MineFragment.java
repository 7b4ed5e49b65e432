/*
 * Shows the signed-in user on the "mine" tab and handles its five clickable rows. initViews pads
 * the title under the status bar, and then showUserInfo fills the role label and, when LoginHelper
 * has user info, the greeting, department and company. onClick routes by view id. Two rows only
 * show a toast, about shows the app name and version, and update asks XUpdateManager to check.
 * Logout confirms first, posts to the server and then clears the local login after either
 * callback.
 */
package com.fenriro.zgw_v4.module.main.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xuexiang.xui.widget.alpha.XUIAlphaRelativeLayout;
import com.fenriro.zgw_v4.BuildConfig;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseFragment;
import com.fenriro.zgw_v4.dialog.DialogUtil;
import com.fenriro.zgw_v4.http.ApiUrl;
import com.fenriro.zgw_v4.http.OKhttpManager;
import com.fenriro.zgw_v4.module.main.LoginActivity;
import com.fenriro.zgw_v4.module.main.entity.UserInfo;
import com.fenriro.zgw_v4.utils.ActivityManager;
import com.fenriro.zgw_v4.utils.LoginHelper;
import com.fenriro.zgw_v4.utils.XToastUtils;
import com.fenriro.zgw_v4.utils.qmui.QMUIDisplayHelper;
import com.fenriro.zgw_v4.xupdate.XUpdateManager;

import java.util.HashMap;

/**
 * “我的”：登录用户、职务、部门与单位，关于我们、检查更新和退出登录
 */
public class MineFragment extends BaseFragment {

    /**
     * ButterKnife fills these fields from the layout's ids; they are null until that binding has
     * run.
     */
    @BindView(R.id.mine_user_info)
    XUIAlphaRelativeLayout userInfo;
    @BindView(R.id.mine_office_name)
    TextView officeName;
    @BindView(R.id.mine_department_tv)
    TextView dept;
    @BindView(R.id.tv_mine_title)
    TextView title;
    @BindView(R.id.mine_welcome)
    TextView welcome;
    @BindView(R.id.mine_company_tv)
    TextView company;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews() {
        // The screens draw under the status bar, so the title bar starts below it.
        title.setPadding(title.getPaddingLeft(), title.getPaddingTop() + QMUIDisplayHelper.getStatusBarHeight(getContext()),
                title.getPaddingRight(), title.getPaddingBottom());
        showUserInfo();
    }

    private void showUserInfo() {
        UserInfo info = LoginHelper.getUserinfo();
        // The role label is set before the null check, so it shows even when no user info is
        // stored.
        officeName.setText(LoginHelper.isAdmin() ? "管理员" : "项目人员");
        if (info == null) {
            return;
        }
        // The nickname wins. A null or empty nickname falls back to the user name, and if that is
        // null too the greeting reads just "您好，".
        String name = TextUtils.isEmpty(info.getNickName()) ? info.getUserName() : info.getNickName();
        welcome.setText("您好，" + (name == null ? "" : name));
        // Without a dept, the department and company views keep whatever text the layout gives
        // them.
        if (info.getDept() != null) {
            dept.setText(textOrDash(info.getDept().getDeptName()));
            company.setText(textOrDash(info.getDept().getParentName()));
        }
    }

    /**
     * Maps null or "" to "-". For example, a dept with no parent name shows the company as "-".
     */
    private static String textOrDash(String text) {
        return TextUtils.isEmpty(text) ? "-" : text;
    }

    @OnClick({R.id.mine_user_info, R.id.mine_mydata_ll, R.id.mine_about_us, R.id.mine_update_ll, R.id.tv_mine_loginout})
    public void onClick(View view) {
        // mine_user_info and mine_mydata_ll fall through to the same toast.
        switch (view.getId()) {
            case R.id.mine_user_info:
            case R.id.mine_mydata_ll:
                XToastUtils.toast("暂未开放");
                break;
            case R.id.mine_about_us:
                showMsg(getString(R.string.app_name) + "\n版本：" + BuildConfig.VERSION_NAME);
                break;
            case R.id.mine_update_ll:
                // The hosting activity is passed as the context for the update check.
                XUpdateManager.checkUpgrade(true, getActivity());
                break;
            case R.id.tv_mine_loginout:
                // Logout only starts after confirmation, and the dialog closes before the request
                // is sent.
                DialogUtil.showConfirmDialog(getContext(), "退出登录", "确定要退出登录吗？", (dialog, which) -> {
                    dialog.dismiss();
                    requestLogout();
                });
                break;
        }
    }

    /**
     * 通知服务端退出；无论成功与否都清除本地登录信息并回到登录页
     */
    private void requestLogout() {
        showLoading();
        OKhttpManager.postForm(ApiUrl.appLogout, new HashMap<>(), new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                hideLoading();
                backToLogin();
            }

            @Override
            public void onError(String err) {
                hideLoading();
                backToLogin();
            }
        });
    }

    /**
     * Local login is cleared first and LoginActivity is started. Only then is ActivityManager
     * asked to pop every activity except LoginActivity, so there is a login screen to keep.
     */
    private void backToLogin() {
        LoginHelper.logout();
        openActivity(LoginActivity.class);
        ActivityManager.getScreenManager().popAllActivityExceptOne(LoginActivity.class);
    }
}
