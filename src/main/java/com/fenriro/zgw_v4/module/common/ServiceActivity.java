/*
 * Shows one fixed text screen built from string resources, choosing both the title and the body
 * from a single intent extra.
 */
package com.fenriro.zgw_v4.module.common;

import android.widget.TextView;

import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseActivity;

/**
 * 服务条款：extra "type" 为 "0" 显示用户协议，为 "1" 显示隐私政策
 */
public class ServiceActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service;
    }

    @Override
    protected void initViews() {
        // Only the exact string "1" selects the privacy texts. "0", any other value, a missing
        // extra, or an extra stored as an int all fall back to the user agreement.
        boolean privacy = "1".equals(getIntent().getStringExtra("type"));
        actionBar.setLeft(getString(privacy ? R.string.service_privacy_policy_title : R.string.service_user_agreement_title));
        TextView content = findViewById(R.id.service_content);
        content.setText(privacy ? R.string.service_privacy_policy_content : R.string.service_user_agreement_content);
    }
}
