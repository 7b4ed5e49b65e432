// Stand-in for the XUI library's LoadingDialog: a small modal box with a spinning loading icon.
package com.xuexiang.xui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.xuexiang.xui.widget.progress.loading.MiniLoadingView;

public class LoadingDialog extends Dialog {

    private static final int BOX_DP = 100;

    private final MiniLoadingView mIcon;
    private final FrameLayout mBox;

    public LoadingDialog(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mBox = new FrameLayout(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        mBox.setBackground(bg);
        mIcon = new MiniLoadingView(context);
        int box = (int) (BOX_DP * density);
        mBox.addView(mIcon, new FrameLayout.LayoutParams(box / 2, box / 2, Gravity.CENTER));
        setContentView(mBox, new FrameLayout.LayoutParams(box, box));
        setCancelable(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * The icon's size as a share of the box; 0 or less keeps the default half.
     */
    public LoadingDialog setIconScale(float scale) {
        if (scale > 0) {
            int size = (int) (BOX_DP * getContext().getResources().getDisplayMetrics().density * scale);
            mIcon.setLayoutParams(new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        }
        return this;
    }

    /**
     * Degrees the icon turns per frame.
     */
    public LoadingDialog setLoadingSpeed(int speed) {
        mIcon.setSpeed(speed);
        return this;
    }

    /**
     * Closes the dialog for good when its owner goes away.
     */
    public void recycle() {
        if (isShowing()) {
            dismiss();
        }
    }
}
