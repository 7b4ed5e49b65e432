/*
 * Sets the Bugly upgrade options on Beta, then calls Bugly.init with the app id, so every option
 * is in place before the SDK starts.
 */
package com.fenriro.zgw_v4.utils;

import android.content.Context;
import android.os.Environment;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.fenriro.zgw_v4.R;

public class BuglyManager {
    public static final String TAG = BuglyManager.class.getSimpleName();
    public static final String APP_ID = "YOUR_BUGLY_APP_ID";// bugly平台

    public static final String APP_CHANNEL = "DEBUG"; //发布是注意

    public static void initBugly(Context context) {
        Beta.autoInit = true;// 自动初始化开关
        Beta.autoCheckUpgrade = true; // 自动检查更新开关
        // 60 000 ms, so the SDK starts one minute after init.
        Beta.initDelay = 60 * 1000;// 延迟1分钟初始化sdk

        // app的图标和横幅根据应用的图片去设置
        Beta.largeIconId = R.mipmap.logo_96; // 弹出级别提示后界面左侧图标id
        Beta.smallIconId = R.mipmap.logo_96;// 顶部通知栏的图标id
        Beta.defaultBannerId = R.mipmap.logo_96;// 设置顶部图标

        // Upgrade packages are saved to the shared public Downloads folder.
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        Beta.showInterruptedStrategy = false; // 是否能中断下载

        //调bugly
        Bugly.init(context, APP_ID, false);
    }


}
