/*
 * Review dialog for a blacklist entry that lets the user pass the entry, or reject it with a
 * reason and an optional end date. Before the dialog is first shown, the caller can preset the
 * date text and the switch state; initView applies both once, after the listeners are attached.
 * Pass closes the dialog and calls onPassClick with no checks. Reject checks its fields the same
 * way an add would, then closes the dialog and passes the reason, a term code and the date text.
 * The listener must be set before either button is tapped.
 */
package com.fenriro.zgw_v4.module.labor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.xuexiang.xui.utils.ViewUtils;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.xuexiang.xutil.common.StringUtils;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.dialog.TimeSelectDialog;
import com.fenriro.zgw_v4.utils.DateUtils;
import com.fenriro.zgw_v4.utils.XToastUtils;

public class BlacklistCheckEditDialog extends Dialog implements View.OnClickListener {

    private XUIAlphaImageButton close;
    private ShadowButton reject;
    private ShadowButton pass;
    private EditText edit;
    private SwitchButton hasTerm;
    private XUIAlphaTextView duration;
    private LinearLayout durationLayout;

    private OnConfirmClickListener onConfirmClickListener;

    /**
     * Initial date text. It is read only once in initView during onCreate, so setting it after the
     * first show has no effect on the view.
     */
    private String durationText;

    /**
     * Initial state of the term switch, applied in the same single pass as durationText.
     */
    private boolean hasTermChecked;

    public void setDurationText(String durationText) {
        this.durationText = durationText;
    }

    public void setHasTermChecked(boolean hasTermChecked) {
        this.hasTermChecked = hasTermChecked;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    public BlacklistCheckEditDialog(@NonNull Context context) {
        super(context, R.style.PromptDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_blacklist_check);
        initView();
    }

    private void initView() {
        close = findViewById(R.id.blacklist_check_close);
        edit = findViewById(R.id.blacklist_check_reject_cause);
        reject = findViewById(R.id.blacklist_check_reject);
        pass = findViewById(R.id.blacklist_check_pass);
        hasTerm = findViewById(R.id.blacklist_check_has_term);
        durationLayout = findViewById(R.id.blacklist_check_duration_layout);
        duration = findViewById(R.id.blacklist_check_duration);

        pass.setOnClickListener(this);
        reject.setOnClickListener(this);
        close.setOnClickListener(this);
        duration.setOnClickListener(this);

        // The listener is attached before the preset state is applied, so that step goes through
        // the same checked-change handler as a user toggle.
        hasTerm.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                ViewUtils.slideIn(durationLayout, 500, null, ViewUtils.Direction.BOTTOM_TO_TOP);
            } else {
                ViewUtils.slideOut(durationLayout, 500, null, ViewUtils.Direction.TOP_TO_BOTTOM);
            }
        });

        // A null durationText leaves the date view empty, which fails the reject check whenever
        // the switch is on.
        duration.setText(durationText);
        hasTerm.setChecked(hasTermChecked);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.blacklist_check_close:
                dismiss();
                break;
            case R.id.blacklist_check_duration:
                TimeSelectDialog.showSystemDatePicker(getContext(), date -> {
                    duration.setText(DateUtils.format(date, "yyyy-MM-dd"));
                });
                break;
            case R.id.blacklist_check_pass:
                // Pass ignores the reason, switch and date fields completely.
                dismiss();
                onConfirmClickListener.onPassClick();
                break;
            case R.id.blacklist_check_reject:
                // Reject needs a reason; the error toast keeps the dialog open.
                if (StringUtils.isEmpty(edit.getText().toString())) {
                    XToastUtils.error("请输入加入黑名单原因");
                    return;
                }
                // The date is required only when the switch is on, just like in the add dialog.
                if (hasTerm.isChecked() && StringUtils.isEmpty(duration.getText().toString())) {
                    XToastUtils.error("请输入请选择结束日期");
                    return;
                }
                dismiss();
                // termType is "0" when the switch is on and "1" when it is off; the date text is
                // passed even when the switch is off.
                onConfirmClickListener.onRejectClick(edit.getText().toString(), hasTerm.isChecked() ? "0" : "1", duration.getText().toString());
                break;
        }
    }

    /**
     * Exactly one of the two methods is called for each dismissal through a button; closing the
     * dialog calls neither.
     */
    public interface OnConfirmClickListener {

        void onRejectClick(String reason, String termType, String binDate);

        void onPassClick();
    }
}
