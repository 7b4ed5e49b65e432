// Stand-in for the XUI library's MaterialDialog: an AlertDialog with icon, title, content and
// positive/negative buttons, built through a Builder.
package com.xuexiang.xui.widget.dialog.materialdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;

/**
 * Unlike the library's MaterialDialog, which builds its own Material layout, this stub hands the
 * icon, title, message and buttons to the platform AlertDialog, so it looks like a system alert
 * and has no neutral button, list or input field.
 */
public class MaterialDialog extends AlertDialog {

    private final Builder mBuilder;

    private MaterialDialog(Builder builder) {
        super(builder.context);
        mBuilder = builder;
        if (builder.iconRes != 0) {
            setIcon(builder.iconRes);
        }
        setTitle(builder.title);
        setMessage(builder.content);
        if (builder.positiveText != null) {
            setButton(BUTTON_POSITIVE, builder.positiveText, (DialogInterface.OnClickListener) null);
        }
        if (builder.negativeText != null) {
            setButton(BUTTON_NEGATIVE, builder.negativeText, (DialogInterface.OnClickListener) null);
        }
        // In this order, since allowing outside taps would switch cancelable back on.
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        setCancelable(builder.cancelable);
    }

    /**
     * The buttons exist once the content is installed; their clicks go to the callbacks, and the
     * dialog closes afterwards only with autoDismiss.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind(getButton(BUTTON_POSITIVE), DialogAction.POSITIVE, mBuilder.onPositive);
        bind(getButton(BUTTON_NEGATIVE), DialogAction.NEGATIVE, mBuilder.onNegative);
    }

    private void bind(Button button, DialogAction action, SingleButtonCallback callback) {
        if (button == null) {
            return;
        }
        button.setOnClickListener(v -> {
            if (callback != null) {
                callback.onClick(this, action);
            }
            if (mBuilder.autoDismiss) {
                dismiss();
            }
        });
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public static class Builder {

        private final Context context;
        private int iconRes;
        private CharSequence title;
        private CharSequence content;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private SingleButtonCallback onPositive;
        private SingleButtonCallback onNegative;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private boolean autoDismiss = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder iconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder negativeText(CharSequence negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        /**
         * Whether back or an outside tap closes the dialog.
         */
        public Builder cancelable(boolean cancelable) {
            // The library's cancelable also sets canceledOnTouchOutside to the same value. Here
            // only cancelable changes, though false still blocks outside taps, because Dialog
            // ignores them while not cancelable.
            this.cancelable = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * Whether a button click closes the dialog after its callback.
         */
        public Builder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
