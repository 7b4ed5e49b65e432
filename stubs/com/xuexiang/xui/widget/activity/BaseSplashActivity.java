// Stand-in for the XUI library's BaseSplashActivity: a start screen that hands over to
// onSplashFinished after a short pause.
package com.xuexiang.xui.widget.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

public abstract class BaseSplashActivity extends Activity {

    private static final long SPLASH_DURATION_MS = 1500;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFinish = this::onSplashFinished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateActivity();
    }

    protected abstract void onCreateActivity();

    protected abstract void onSplashFinished();

    /**
     * Calls onSplashFinished after 1.5 s, with the status bar hidden when isFullScreen.
     */
    protected void startSplash(boolean isFullScreen) {
        if (isFullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mHandler.postDelayed(mFinish, SPLASH_DURATION_MS);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(mFinish);
        super.onDestroy();
    }
}
