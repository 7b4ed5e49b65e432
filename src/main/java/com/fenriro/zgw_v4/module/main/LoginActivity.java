/*
 * Signs a user in and stores their session. onClick checks that the username and password are
 * filled in and the terms box is ticked, then calls login, which posts the trimmed credentials.
 * loginResult parses the reply, stores the token and chains to requestUserInfo. requestUserInfo
 * saves the user, permissions, roles and flags, records the login and opens one of two home
 * screens before finishing. Every failure inside requestUserInfo clears the stored token again.
 * The down arrow rotates and opens a popup of stored logins, and the popup's dismiss listener
 * rotates it back.
 */
package com.fenriro.zgw_v4.module.main;

import android.text.InputType;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xui.widget.popupwindow.popup.XUIListPopup;
import com.xuexiang.xutil.common.ObjectUtils;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseActivity;
import com.fenriro.zgw_v4.entity.ResultCode;
import com.fenriro.zgw_v4.http.OKhttpManager;
import com.fenriro.zgw_v4.module.common.ServiceActivity;
import com.fenriro.zgw_v4.module.main.adapter.UserListAdapter;
import com.fenriro.zgw_v4.module.main.entity.LoginRecordUser;
import com.fenriro.zgw_v4.module.main.entity.LoginResult;
import com.fenriro.zgw_v4.module.main.entity.UserInfoResult;
import com.fenriro.zgw_v4.module.main.utils.LoginRecordUtil;
import com.fenriro.zgw_v4.utils.LoginHelper;
import com.fenriro.zgw_v4.utils.SPUtils;
import com.fenriro.zgw_v4.xupdate.XUpdateManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.login_username)
    EditText loginUsername;
    @BindView(R.id.login_password)
    EditText loginPassword;
    @BindView(R.id.login_is_read)
    CheckBox loginIsRead;
    @BindView(R.id.login_clause)
    XUIAlphaTextView loginClause;
    @BindView(R.id.login_clause_privacy_setting_btn)
    XUIAlphaTextView loginClausePrivacySettingBtn;
    @BindView(R.id.login_register_btn)
    XUIAlphaTextView loginRegisterBtn;
    @BindView(R.id.login_edit_pwd_btn)
    XUIAlphaTextView loginEditPwdBtn;
    @BindView(R.id.login_down_arrow)
    XUIAlphaImageButton loginDownArrow;
    @BindView(R.id.login_is_show_password)
    XUIAlphaImageButton loginIsShowPassword;
    @BindView(R.id.login_username_layout)
    XUILinearLayout loginUsernameLayout;

    /**
     * 显示是否明文
     */
    private boolean isTextPassword = true;
    /**
     * 显示用户列表
     */
    private boolean isShowUserList = false;
    /**
     * 是否允许登录
     */
    private boolean isAllowedLogin = false;

    // 定义弹出列表视图
    private XUIListPopup mListPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }


    /**
     * Only starts the update check here; the fields and click handlers are wired by
     * LoginActivity_ViewBinding.
     */
    @Override
    protected void initViews() {
        //检测更新
        XUpdateManager.checkUpgrade(false, this);
    }


    @OnClick({R.id.login_btn, R.id.login_clause, R.id.login_clause_privacy_setting_btn, R.id.login_down_arrow, R.id.login_is_show_password, R.id.login_edit_pwd_btn, R.id.login_register_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                // The checks run in order (username, password, terms) and the first failure
                // returns. Only one warning shows per tap, and login is reached only when all
                // three pass.
                if (TextUtils.isEmpty(loginUsername.getText().toString())) {
                    toastWarning("请输入用户名");
                    return;
                }

                if (TextUtils.isEmpty(loginPassword.getText().toString())) {
                    toastWarning("请输入密码");
                    return;
                }

                if (!loginIsRead.isChecked()) {
                    toastWarning("请阅读服务条款");
                    return;
                }

                login();
                break;
            case R.id.login_clause:
                // Both clause links open ServiceActivity and differ only in the "type" extra, "0"
                // here and "1" for the privacy link.
                openActivity(ServiceActivity.class, Pair.create("type", "0"));
                break;
            case R.id.login_clause_privacy_setting_btn:
                openActivity(ServiceActivity.class,Pair.create("type", "1"));
                break;
            // The arrow turns first and the popup opens after. Closing the popup calls
            // showOrHideUserList again, so one open and close turns the arrow there and back.
            case R.id.login_down_arrow:
                //箭头旋转动画
                showOrHideUserList();
                //显示历史用户
                popupsHistoryLoginList();
                break;
            // isTextPassword starts true and flips on each tap. The first tap sets the open-eye
            // icon and TYPE_TEXT_VARIATION_PASSWORD, and the second sets the closed-eye icon and
            // TYPE_CLASS_TEXT combined with the password variation.
            case R.id.login_is_show_password://是否显示明文
                if (isTextPassword) {
                    loginIsShowPassword.setImageResource(R.mipmap.login_eyes_open_white_icon);
                    loginPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isTextPassword = false;
                } else {
                    loginIsShowPassword.setImageResource(R.mipmap.login_eyes_closed_icon);
                    loginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isTextPassword = true;
                }
                break;

        }
    }

    /**
     * 创建旋转动画
     */
    private Animation createRotateAnimation(int startVal, int endVal) {
        // Pivots at the view's centre (0.5 of its own width and height) and runs for 300 ms.
        // setFillAfter keeps the end angle, so after 0→180 the arrow stays flipped instead of
        // snapping back.
        Animation rotateAnimation = new RotateAnimation(startVal, endVal, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5F);
        rotateAnimation.setDuration(300);
        rotateAnimation.setFillAfter(true);
        return rotateAnimation;
    }

    /**
     * 显示或者隐藏用户列表
     */
    private void showOrHideUserList() {
        // Example: the first arrow tap animates 0→180 and sets the flag true. When the popup is
        // dismissed, this runs again, animates 180→0 and sets it false.
        if (isShowUserList) {
            //执行旋转动画
            loginDownArrow.startAnimation(createRotateAnimation(180, 0));
            isShowUserList = false;
        } else {
            //执行旋转动画
            loginDownArrow.startAnimation(createRotateAnimation(0, 180));
            isShowUserList = true;
        }
    }


    /**
     * 显示历史用户
     */
    public void popupsHistoryLoginList() {
        // 弹出列表
        String record = (String) SPUtils.get("user_login_list", null);
        // Reads the stored login records, kept as a JSON array string under "user_login_list",
        // into a list of LoginRecordUser.
        List<LoginRecordUser> list = JSON.parseObject(record, new TypeReference<List<LoginRecordUser>>() {
        });

        // 创建ListAdapter
        UserListAdapter adapter = new UserListAdapter(this, list);
        // This adapter click only closes the popup; copying the username into the field is done by
        // the popup's own item listener below.
        adapter.setOnItemClickListener((i, loginRecordUser) -> {
            if (mListPopup != null) {
                mListPopup.dismiss();
            }
        });

        // A new popup is built on every arrow tap and replaces the previous reference. The adapter
        // listener above reads mListPopup when it fires, so it always dismisses the current popup.
        mListPopup = new XUIListPopup(this, adapter);
        // Sized 300×150 dp. Picking row i dismisses the popup and copies list.get(i)'s username
        // into the username field; the password field is left as it is.
        mListPopup.create(DensityUtils.dp2px(300.0F), DensityUtils.dp2px(150.0F), (adapterView, itemView, i, l) -> {
            mListPopup.dismiss();
            loginUsername.setText(list.get(i).getUsername());
        });

        // However the popup closes, this turns the arrow back, keeping isShowUserList in step with
        // the popup.
        mListPopup.setOnDismissListener(() -> {
            showOrHideUserList();
        });
        mListPopup.setAnimStyle(3);
        mListPopup.setPreferredDirection(1);
        // Anchored to the username row so the list drops from it.
        mListPopup.show(loginUsernameLayout);
    }

    /**
     * 请求登录
     */
    private void login() {
        // Both callbacks hide the loading view before doing anything else, so it is never left
        // showing.
        showLoading();
        String url = "https://api.example:10000/auth/appLogin";
        Map<String, String> params = new HashMap<>();
        // Values are trimmed before sending, so a password typed with a trailing space is sent
        // without it.
        params.put("username", loginUsername.getText().toString().trim());
        params.put("password", loginPassword.getText().toString().trim());

        // A reply of any kind goes to loginResult for parsing; a transport error's message is
        // toasted as it is.
        OKhttpManager.postLogin(url, params, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                hideLoading();
                loginResult(response);
            }

            @Override
            public void onError(String error) {
                hideLoading();
                toastError(error);
            }
        });
    }


    /**
     * 请求结果
     */
    private void loginResult(String response) {
        try {
            ResultCode<LoginResult> result = JSON.parseObject(response, new TypeReference<ResultCode<LoginResult>>() {
            });
            // An empty parse result gives a generic failure toast without touching stored state.
            if (ObjectUtils.isEmpty(result)) {
                toastError("登录失败");
                return;
            }
            // A non-OK code shows the server's own message and stops, so no token is stored.
            if (!result.isOk_200()) {
                toastError(result.getMsg());
                return;
            }
            // The token is stored before requestUserInfo runs, and requestUserInfo is only reached
            // on this success path.
            SPUtils.put("token", result.getData().getToken());
            requestUserInfo();
        } catch (Exception e) {
            // Any exception while parsing or reading the data, such as missing data, ends here
            // with a generic error toast.
            e.printStackTrace();
            toastError("登录异常");
        }
    }


    /**
     * 请求用户信息
     */
    public void requestUserInfo() {
        // Shows loading again because login's callback already hid it before chaining here.
        showLoading();
        String url = "https://api.example:10000/system/user/getInfo";
        OKhttpManager.get(url, null, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                hideLoading();
                try {
                    ResultCode<UserInfoResult> result = JSON.parseObject(response, new TypeReference<ResultCode<UserInfoResult>>() {
                    });
                    // A failed profile request clears the token just stored, so SplashActivity
                    // will send the next launch back to LoginActivity instead of a home screen.
                    if (!result.isOk_200()) {//获取用户信息失败
                        SPUtils.put("token", "");
                        toastError(result.getMsg());
                        return;
                    }
                    // User, permissions and roles are stored as JSON strings, and is_enter_project
                    // is reset to false on every sign-in.
                    SPUtils.put("userInfo", JSON.toJSONString(result.getData().getUser()));
                    SPUtils.put("permissions", JSON.toJSONString(result.getData().getPermissions()));
                    SPUtils.put("roles", JSON.toJSONString(result.getData().getRoles()));
                    SPUtils.put("is_enter_project", false);//当前用户未进入项目

                    //根据当前部门等级判断是否是管理员
                    SPUtils.put("is_admin", result.getData().getUser().getDept().getLevel() != 3);

                    // Records the raw field text, not the trimmed values sent in the request, and
                    // only after all profile data is stored.
                    LoginRecordUtil.save(new LoginRecordUser(loginUsername.getText().toString(), loginPassword.getText().toString()));

                    // Same branch SplashActivity uses for a stored token. finish() then removes
                    // this screen so back does not return to it.
                    if (LoginHelper.isProject()) {
                        openActivity(MainActivity.class);
                    } else {
                        openActivity(AdminMainActivity.class);
                    }
                    finish();
                } catch (Exception e) {
                    // Any exception here, for example a user without a dept, also clears the token
                    // so a partial login is not kept.
                    e.printStackTrace();
                    SPUtils.put("token", "");
                    toastError("登录异常");
                }
            }


            @Override
            public void onError(String error) {
                // The token is cleared before hiding the loading view, so a network failure also
                // leaves no session behind.
                SPUtils.put("token", "");
                hideLoading();
                toastError(error);
            }
        });
    }
}
