/*
 * Shows a prompt dialog for entering a team name and choosing a participating unit from a bottom
 * list sheet. The caller sets the title, the starting text, an optional unit index, the unit names
 * and the confirm listener before the dialog is first created, because onCreate copies them into
 * the views once. Confirm requires a non-empty name and a chosen unit index, then reports both and
 * closes the dialog.
 */
package com.fenriro.zgw_v4.module.labor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;
import com.xuexiang.xutil.common.StringUtils;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.dialog.DialogUtil;
import com.fenriro.zgw_v4.utils.XToastUtils;

import java.util.List;

public class TeamEditDialog extends Dialog implements View.OnClickListener{
    private TextView title;
    private XUIAlphaImageButton close;
    private EditText edit;
    private ShadowButton confirm;
    private XUIAlphaTextView unit;

    private String titleText;
    private String editText;
    /**
     * -1 means no unit chosen yet; confirm refuses to continue while it holds this value.
     */
    private int position = -1;
    private List<String> unitList;

    private OnConfirmClickListener onConfirmClickListener;
    public interface OnConfirmClickListener {
        void onConfirmClick(String teamName, int position);
    }

    /**
     * These setters only store values; title and text are copied into the views in initView, so
     * calls made after the first show do not change what is displayed.
     */
    public void setTitle(String title) { this.titleText = title; }
    public void setEditText(String editText) { this.editText = editText; }
    public void setPosition(int position) {this.position = position;}
    public void setUnitList(List<String> unitList) { this.unitList = unitList; }
    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) { this.onConfirmClickListener = onConfirmClickListener; }

    public TeamEditDialog(Context context) {
        super(context, R.style.PromptDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_team_edit_text);
        initView();
    }

    private void initView() {
        title = findViewById(R.id.dialog_team_edit_title);
        close = findViewById(R.id.dialog_team_edit_close);
        edit = findViewById(R.id.dialog_team_edit_team_name);
        confirm = findViewById(R.id.dialog_team_edit_confirm);
        unit = findViewById(R.id.dialog_team_edit_unit);

        title.setText(titleText);
        edit.setText(editText);

        unit.setOnClickListener(this);
        close.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_team_edit_close:
                dismiss();
                break;
            case R.id.dialog_team_edit_confirm:
                // An empty name is checked first, so when both inputs are missing only the name
                // warning shows.
                if(StringUtils.isEmpty(edit.getText().toString())) {
                    XToastUtils.warning("请输入班组名称");
                    return;
                }
                if(position == -1) {
                    XToastUtils.warning("请选择参建单位");
                    return;
                }
                // The reported position is an index into unitList, taken either from setPosition
                // or from the last choice made in the bottom sheet.
                onConfirmClickListener.onConfirmClick(edit.getText().toString(), position);
                dismiss();
                break;
            case R.id.dialog_team_edit_unit:
                // The lambda's position parameter hides the field, so this.position is what stores
                // the choice; the label shows the chosen name and only the sheet closes, leaving
                // this dialog open.
                DialogUtil.bottomListSheet(getContext(), "请选择参建单位", unitList, (dialog, text, position) -> {
                    this.position = position;
                    unit.setText(unitList.get(position));
                    dialog.dismiss();
                });
                break;
            default:
                break;
        }
    }
}
