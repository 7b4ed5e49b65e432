/*
 * Shows the splash and then routes on stored login state. Without a token it opens LoginActivity;
 * otherwise LoginHelper.isProject chooses MainActivity or AdminMainActivity, the same choice
 * LoginActivity makes after signing in. The splash finishes in every branch.
 */
package com.fenriro.zgw_v4.module.main;

import com.xuexiang.xui.widget.activity.BaseSplashActivity;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.fenriro.zgw_v4.utils.LoginHelper;

public class SplashActivity extends BaseSplashActivity {

    @Override
    protected void onCreateActivity() {
        startSplash(true);
    }

    @Override
    protected void onSplashFinished() {
        if (StringUtils.isEmpty(LoginHelper.getToken())) {
            ActivityUtils.startActivity(LoginActivity.class);
            finish();
        } else {
            if (LoginHelper.isProject()) {
                ActivityUtils.startActivity(MainActivity.class);
            } else {
                ActivityUtils.startActivity(AdminMainActivity.class);
            }
            finish();
        }
    }
}
