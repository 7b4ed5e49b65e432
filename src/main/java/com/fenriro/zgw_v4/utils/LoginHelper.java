/*
 * Reads and writes the signed-in session, which SPUtils stores as strings and flags: the token,
 * the user info as JSON, the permission and role lists as JSON, and the admin and entered-project
 * flags. Callers read identity through the getters. enterProject, exitProject and strongBackLogin
 * change the stored state, then reset the activity stack to the screen that matches it. getDeptId
 * and isProject combine the admin and entered-project flags, and getDeptId relies on enterProject
 * having stored the department id as a Long.
 */
package com.fenriro.zgw_v4.utils;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.common.ObjectUtils;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.module.main.AdminMainActivity;
import com.fenriro.zgw_v4.module.main.LoginActivity;
import com.fenriro.zgw_v4.module.main.MainActivity;
import com.fenriro.zgw_v4.module.main.entity.UserInfo;

import java.util.List;

public class LoginHelper {

    /**
     * Set while the forced-login dialog is up and cleared only in its dismiss listener, so
     * repeated calls while it is showing return at once and only one dialog appears.
     */
    private static boolean isShow;

    public static String getToken() {
        // Returns "" when no token was stored, and also after logout.
        return SPUtils.getString("token");
    }

    public static UserInfo getUserinfo() {
      return JSON.parseObject(SPUtils.getString("userInfo"), UserInfo.class);
    }

    public static String getProjectName(){
        UserInfo info = getUserinfo();

        if(ObjectUtils.isEmpty(info))return null;
        if(ObjectUtils.isEmpty(info.getDept()))return null;

        return info.getDept().getDeptName();
    }

    public static List<String> getPermissions() {
        return JSON.parseObject(SPUtils.getString("permissions"), new TypeReference<List<String>>(){});
    }

    public static boolean hasPermissions(String permission){
        List<String> permissions = getPermissions();
        // A missing or empty stored list grants nothing.
        if (ObjectUtils.isEmpty(permissions) || permissions.size() == 0) {
            return false;
        }
        // A stored "***" entry makes this return true for any permission asked.
        if (permissions.contains("***")) {
            return true;
        }
        return permissions.contains(permission);
    }

    public static List<String> getRoles() {
        return JSON.parseObject(SPUtils.getString("roles"), new TypeReference<List<String>>(){});
    }

    public static Long getLoginDeptId() {
        UserInfo userinfo = getUserinfo();

        if (ObjectUtils.isEmpty(userinfo)) {
            return null;
        }
        return userinfo.getDeptId();
    }

    public static Long getDeptId() {
        if (isEnterProject()) {
            // -1 is the default when no project department was stored; for example a stored 42
            // returns 42, while an absent key yields -1 and falls back to the login department.
            Long enterProjectDeptId = (Long) SPUtils.get("enter_project_dept_id",-1L);
            if (-1L == enterProjectDeptId) {
                return getLoginDeptId();
            } else {
                return enterProjectDeptId;
            }
        } else {
            return getLoginDeptId();
        }
    }

    /**
     * 退出
     */
    public static void logout(){
        // Overwrites each key with "" rather than removing it, and getString reads "" either way;
        // the admin and project flags and the project department id are left untouched.
        SPUtils.put("token", "");
        SPUtils.put("userInfo", "");
        SPUtils.put("permissions", "");
        SPUtils.put("roles", "");
    }

    /**
     * 强制返回登录
     */
    public synchronized static void strongBackLogin(String message) {
        if (isShow) {
            return;
        }
        isShow = true;
        // The stored session is cleared before the dialog appears, so it is already empty while
        // the user reads the message.
        LoginHelper.logout();
        Activity activity = ActivityManager.getScreenManager().currentActivity();
        // Neither the back key nor a touch outside closes this dialog.
        MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .iconRes(R.mipmap.icon_tip)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .title("授权失效")
                .content(message)
                .positiveText("确定")
                .build();
        // On dismiss the flag is reset, and the back stack is cut down to LoginActivity before it
        // is started.
        dialog.setOnDismissListener(dialogInterface -> {
            isShow = false;
            ActivityManager.getScreenManager().popAllActivityExceptOne(LoginActivity.class);
            ActivityUtils.startActivity(LoginActivity.class);
        });

        StatusBarUtils.showDialog(activity, dialog);
    }

    /**
     * 管理员选择进入项目
     */
    public static void enterProject(Long deptId){
        // Both values are written before the activity switch, so MainActivity reads the new
        // project state.
        SPUtils.put("is_enter_project", true);
        SPUtils.put("enter_project_dept_id", deptId);
        ActivityManager.getScreenManager().popAllActivityExceptOne(MainActivity.class);
        ActivityUtils.startActivity(MainActivity.class);
    }

    public static void exitProject() {
        // The project department id stays stored, but getDeptId ignores it while this flag is
        // false.
        SPUtils.put("is_enter_project", false);
        ActivityManager.getScreenManager().popAllActivityExceptOne(AdminMainActivity.class);
        ActivityUtils.startActivity(AdminMainActivity.class);
    }

    /**
     * 是否是管理员
     */
    public static boolean isAdmin(){
        return (Boolean)SPUtils.get("is_admin", false);
    }

    /**
     * 是否进入项目
     */
    public static boolean isEnterProject() {
        return (Boolean) SPUtils.get("is_enter_project", false);
    }

    /**
     * 是否为项目
     */
    public static boolean isProject(){
        Boolean isAdmin = (Boolean)SPUtils.get("is_admin", false);
        Boolean enterProject = (Boolean)SPUtils.get("is_enter_project", false);

        // A non-admin always counts as a project user; an admin counts only after entering a
        // project.
        return enterProject || !isAdmin;
    }
}
