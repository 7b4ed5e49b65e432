/*
 * Abstract base activity. onCreate registers the activity on the ActivityManager stack, inflates
 * the subclass layout and binds views with ButterKnife. It then wires an optional action bar,
 * builds a loading dialog and applies the immersive status bar, and calls initViews last.
 * onDestroy reverses this by unbinding, recycling the dialog and popping the stack. The remaining
 * members are shared helpers for loading, tips, toasts and launching activities with Serializable
 * extras.
 */
package com.fenriro.zgw_v4.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.zackratos.ultimatebar.UltimateBar;
import com.xuexiang.xui.XUI;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.LoadingDialog;
import com.xuexiang.xutil.common.ObjectUtils;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.dialog.DialogUtil;
import com.fenriro.zgw_v4.utils.ActivityManager;
import com.fenriro.zgw_v4.utils.XToastUtils;
import com.fenriro.zgw_v4.view.ActionBar;

import java.io.Serializable;

public abstract class BaseActivity extends AppCompatActivity {

    protected Unbinder mUnbinder;
    protected LoadingDialog mLoadingDialog;
    protected ActionBar actionBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Main Activity Stack add
        ActivityManager.getScreenManager().pushActivity(this);

        // The layout must be set before binding, or ButterKnife finds no views to bind.
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        XUI.initTheme(this);
        // Layouts without an R.id.action_bar view give null here, which the check below skips.
        actionBar = findViewById(R.id.action_bar);
        //沉浸式状态栏
        if (ObjectUtils.isNotEmpty(actionBar)) {
            actionBar.setStatusColor(this);
            // The action bar's back button simply finishes this activity.
            actionBar.setOnBackClickListener(v -> finish());
        }
        // Created in every onCreate, so showLoading and hideLoading work only after onCreate has
        // run.
        mLoadingDialog = WidgetUtils.getLoadingDialog(this)
                .setIconScale(0.4F)
                .setLoadingSpeed(8);
        //忽略状态栏
        UltimateBar
                .Companion
                .with(this)
                .statusDark(false)
                .applyNavigation(false)
                .navigationDark(false)
                .create()
                .immersionBar();
        
        // Runs last, so subclasses see bound fields, actionBar and mLoadingDialog already set.
        initViews();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * 展示等待框
     *
     */
    public void showLoading() {
        mLoadingDialog.show();
    }

    /**
     * 隐藏等待框
     *
     */
    public void hideLoading() {
        mLoadingDialog.dismiss();
    }


    public void showMsg(String msg){
        DialogUtil.showSimpleTipDialog(this, msg, null);
    }

    /**
     * 成功提示
     */
    public void toastSuccess(String msg) {
        XToastUtils.success(msg);
    }
    /**
     * 错误提示
     */
    public void toastError(String msg) {
        XToastUtils.error(msg);
    }
    /**
     * 警告提示
     */
    public void toastWarning(String msg) {
        XToastUtils.warning(msg);
    }

    /**
     * Each pair becomes one intent extra; if two pairs share a key, the later value replaces the
     * earlier one. With no pairs, the intent carries no extras.
     */
    protected void openActivity(Class<?> targetClass, Pair<String,Serializable>... pairs) {
        Intent intent = new Intent(this, targetClass);
        for (Pair<String, Serializable> pair : pairs) {
            intent.putExtra(pair.first, pair.second);
        }
        startActivity(intent);
    }
    /**
     * 启动有回调的Activity
     *
     * @param targetClass 目标Activity
     * @param requestCode 请求码
     * @param pairs       传递参数
     */
    protected void openActivityForResult(Class targetClass, int requestCode, Pair<String, Serializable>... pairs) {
        Intent intent = new Intent(this, targetClass);
        for (Pair<String, Serializable> pair : pairs) {
            intent.putExtra(pair.first, pair.second);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        mLoadingDialog.recycle();
        // Matches the push in onCreate, so finished activities leave the ActivityManager stack.
        ActivityManager.getScreenManager().popActivity(this);
    }
}
