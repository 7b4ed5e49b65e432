/*
 * Abstract base fragment. onCreateView inflates the layout through the overridable inflateView and
 * binds ButterKnife to the root view. onViewCreated then builds a loading dialog and calls
 * initViews, so subclasses start with bound views. onDestroyView unbinds and dismisses the dialog
 * before the view is released. Helpers mirror BaseActivity and use the host activity for tips and
 * intents.
 */
package com.fenriro.zgw_v4.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.LoadingDialog;
import com.fenriro.zgw_v4.dialog.DialogUtil;
import com.fenriro.zgw_v4.utils.XToastUtils;

import java.io.Serializable;

public abstract class BaseFragment extends Fragment {

    protected Unbinder mUnbinder;
    /**
     * Root view kept from the latest onCreateView; it is replaced each time the view is recreated.
     */
    protected View mRootView;
    protected LoadingDialog mLoadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflateView(inflater, container);
        mUnbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * Inflates with attachToRoot false because the fragment machinery adds the returned view to
     * the container itself; subclasses may override to build the view differently.
     */
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new dialog is built for each view, so showLoading before onViewCreated finds
        // mLoadingDialog null.
        mLoadingDialog = WidgetUtils.getLoadingDialog(getContext())
                .setIconScale(0.4F)
                .setLoadingSpeed(8);
        initViews();
    }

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
        // Hides rather than dismisses, keeping the dialog for later reuse; onDestroyView dismisses
        // it.
        mLoadingDialog.hide();
    }

    public void showMsg(String msg){
        // Uses the host activity as the dialog's context, which is null while the fragment is
        // detached.
        DialogUtil.showSimpleTipDialog(this.getActivity(), msg, null);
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

    protected void openActivity(Class<?> targetClass, Pair<String, Serializable>... pairs) {
        Intent intent = new Intent(getActivity(), targetClass);
        for (Pair<String, Serializable> pair : pairs) {
            intent.putExtra(pair.first, pair.second);
        }
        startActivity(intent);
    }

    protected void openActivityForResult(Class targetClass, int requestCode, Pair<String, Serializable>... pairs) {
        Intent intent = new Intent(getActivity(), targetClass);
        for (Pair<String, Serializable> pair : pairs) {
            intent.putExtra(pair.first, pair.second);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onDestroyView() {
        // Bindings are released before super.onDestroyView so bound fields stop pointing at the
        // departing views.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Checked because onViewCreated may not have run, leaving no dialog to dismiss.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        super.onDestroyView();
    }
}
