/*
 * Abstract base for dialogs. Constructors pick the theme, and the one-argument form defaults to
 * R.style.PromptDialog. onCreate sets the subclass layout, binds views, builds a loading dialog
 * and finally calls initViews. dismiss then tears that state down, and the toast helpers forward
 * to XToastUtils.
 */
package com.fenriro.zgw_v4.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.LoadingDialog;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.utils.XToastUtils;

/**
 * 所有对话框类的基类
 */

public abstract class BaseDialog extends Dialog {

    protected Unbinder mUnbinder;

    protected LoadingDialog mLoadingDialog;

    public BaseDialog(Context context) {
        // Delegates with the PromptDialog style so all plain subclasses share one look.
        this(context, R.style.PromptDialog);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Unlike the other constructors, this one passes no theme and lets the caller set
     * cancelability and a cancel listener.
     */
    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);

        // An icon scale of 0 shrinks the loading icon to nothing, unlike the 0.4 used by the
        // activity and fragment bases.
        mLoadingDialog = WidgetUtils.getLoadingDialog(getContext())
                .setIconScale(0.0F)
                .setLoadingSpeed(8);
        // Called after binding and dialog creation so subclasses can use both.
        initViews();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * 展示等待框
     */
    public void showLoading() {
        mLoadingDialog.show();
    }

    /**
     * 隐藏等待框
     */
    public void hideLoading() {
        mLoadingDialog.dismiss();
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

    @Override
    public void dismiss() {
        // After the dialog itself closes, the bindings are released (once: a later dismiss finds
        // them gone) and the loading dialog, if onCreate built one, is closed.
        super.dismiss();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.recycle();
        }
    }
}
