/*
 * Keeps a process-wide Application context in a static field and, on start-up, initializes the
 * app's services in a fixed order: shared preferences, the HTTP client, the UI framework, crash
 * reporting, update checking and the video player library. UI debug logging follows
 * BuildConfig.DEBUG, which is false in this build.
 */
package com.fenriro.zgw_v4;

import android.app.Application;
import android.content.Context;

import com.hikvision.open.hikvideoplayer.HikVideoPlayerFactory;
import com.xuexiang.xui.XUI;
import com.fenriro.zgw_v4.http.OKhttpManager;
import com.fenriro.zgw_v4.utils.BuglyManager;
import com.fenriro.zgw_v4.utils.SPUtils;
import com.fenriro.zgw_v4.xupdate.XUpdateManager;

public class ZGWApp extends Application {

    /**
     * Holds the Application instance once onCreate has run; before that getContext returns null.
     */
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any initializer runs, so getContext is non-null from here on.
        context = this;
        SPUtils.initPrefs(this);
        OKhttpManager.init(this);
        XUI.init(this); //初始化UI框架
        XUI.debug(isDebug());  //开启UI框架调试日志
        BuglyManager.initBugly(this);
        XUpdateManager.initXUpdate(this);
        // Initialize the library
        HikVideoPlayerFactory.initLib(null, true);
    }

}
