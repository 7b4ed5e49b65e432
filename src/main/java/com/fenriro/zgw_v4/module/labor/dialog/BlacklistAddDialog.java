/*
 * Gathers a reason for adding a blacklist entry and, optionally, an end date. The hasTerm switch
 * slides the date row in or out, and tapping the date text opens the system date picker, which
 * writes back a yyyy-MM-dd string. Submit requires a non-empty reason, and also a date when the
 * switch is on. It then closes the dialog and passes the reason, a term code and the date text to
 * OnConfirmClickListener, which must be set before submit is tapped.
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

public class BlacklistAddDialog extends Dialog implements View.OnClickListener {

    private XUIAlphaImageButton close;
    private ShadowButton submit;
    private EditText edit;
    private SwitchButton hasTerm;
    private XUIAlphaTextView duration;
    private LinearLayout durationLayout;

    private OnConfirmClickListener onConfirmClickListener;

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    public BlacklistAddDialog(@NonNull Context context) {
        // Uses the PromptDialog theme; views exist only after onCreate has inflated the layout.
        super(context, R.style.PromptDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_blacklist_add);
        // initView runs after setContentView because findViewById returns null before the layout
        // is inflated.
        initView();
    }

    private void initView() {
        close = findViewById(R.id.blacklist_add_close);
        edit = findViewById(R.id.blacklist_add_blacklist_cause);
        hasTerm = findViewById(R.id.blacklist_add_has_term);
        submit = findViewById(R.id.blacklist_add_pass);
        durationLayout = findViewById(R.id.blacklist_add_duration_layout);
        duration = findViewById(R.id.blacklist_add_duration);

        submit.setOnClickListener(this);
        close.setOnClickListener(this);
        duration.setOnClickListener(this);

        // Both slides run for 500 ms. The animation only affects visibility; submit reads
        // hasTerm.isChecked(), not whether the row is showing.
        hasTerm.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                ViewUtils.slideIn(durationLayout, 500, null, ViewUtils.Direction.BOTTOM_TO_TOP);
            } else {
                ViewUtils.slideOut(durationLayout, 500, null, ViewUtils.Direction.TOP_TO_BOTTOM);
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.blacklist_add_close:
                dismiss();
                break;
            case R.id.blacklist_add_duration:
                TimeSelectDialog.showSystemDatePicker(getContext(), date -> {
                    // The picked date replaces any earlier text, and this text is exactly what
                    // gets submitted.
                    duration.setText(DateUtils.format(date, "yyyy-MM-dd"));
                });
                break;
            case R.id.blacklist_add_pass:
                if (StringUtils.isEmpty(edit.getText().toString())) {
                    XToastUtils.error("请输入加入黑名单原因");
                    return;
                }
                // The date is only required when the switch is on. With the switch off, the date
                // text is still passed along, whether empty or left over from an earlier pick.
                if (hasTerm.isChecked() && StringUtils.isEmpty(duration.getText().toString())) {
                    XToastUtils.error("请输入请选择结束日期");
                    return;
                }
                dismiss();
                // The dialog closes before the listener runs. termType is "0" when the switch is
                // on and "1" when it is off. For example, switch on with a picked date gives
                // (reason, "0", that date).
                onConfirmClickListener.onConfirmClick(edit.getText().toString(), hasTerm.isChecked() ? "0" : "1", duration.getText().toString());
                break;
        }
    }

    /**
     * The reason is the trimmed-free raw text of the edit field; binDate may be empty when
     * termType is "1".
     */
    public interface OnConfirmClickListener {

        void onConfirmClick(String reason, String termType, String binDate);
    }
}
