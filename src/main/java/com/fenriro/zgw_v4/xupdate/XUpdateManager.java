package com.fenriro.zgw_v4.xupdate;

import android.app.Activity;
import android.content.Context;

import com.tencent.bugly.beta.Beta;

/**
 * 版本更新：检查与升级弹窗都交给 Bugly 升级 SDK，版本信息由 Bugly 后台下发。
 * SDK 在 BuglyManager.initBugly 中初始化，初始化时读取的选项（自动检查、图标、存储目录等）都在那里设置。
 */
public class XUpdateManager {

    /**
     * 手动检查更新时的提示文字，SDK 在显示提示时读取
     */
    public static void initXUpdate(Context context) {
        Beta.strToastCheckingUpgrade = "正在检查更新…";
        Beta.strToastYourAreTheLatestVersion = "当前已是最新版本";
        Beta.strToastCheckUpgradeError = "检查更新失败，请稍后再试";
    }

    /**
     * 检查更新。manual 为 true 时是用户点击“检查更新”，会提示检查进度和结果；
     * 为 false 时是进入页面时的自动检查，只在有新版本时弹出升级框。
     */
    public static void checkUpgrade(boolean manual, Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Beta.checkUpgrade(manual, false);
    }
}
