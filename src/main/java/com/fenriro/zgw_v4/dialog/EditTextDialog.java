/*
 * A modal prompt with a title, a hinted text field, a close button and a confirm button. The
 * title, hint and confirm listener are stored by setters and applied when onCreate builds the
 * views, so they belong before the first show. The dialog is its own click listener: close
 * dismisses it, while confirm hands the typed text to the listener and leaves closing to it.
 */
package com.fenriro.zgw_v4.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;
import com.fenriro.zgw_v4.R;

public class EditTextDialog extends Dialog implements View.OnClickListener{

    private TextView title;
    private XUIAlphaImageButton close;
    private EditText editText;
    private ShadowButton confirm;

    /**
     * Held until initView copies them into the views; later changes are not shown.
     */
    private String titleText;
    private String editHint;
    private OnConfirmClickListener onConfirmClickListener;

    public void setTitle(String title) {
        this.titleText = title;
    }

    public void setEditHint(String editHint) {
        this.editHint = editHint;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    public EditTextDialog(Context context) {
        // Defaults to the PromptDialog theme; the other constructors let callers choose the theme
        // or the cancel behavior.
        super(context, R.style.PromptDialog);
    }

    public EditTextDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected EditTextDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_text);
        initView();
    }

    private void initView(){
        title = findViewById(R.id.dialog_edit_text_title);
        close = findViewById(R.id.dialog_edit_text_close);
        editText = findViewById(R.id.dialog_edit_text);
        confirm = findViewById(R.id.dialog_edit_text_confirm);

        title.setText(titleText);
        editText.setHint(editHint);
        close.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Dispatches by view id, since both buttons share this listener.
        switch (v.getId()){
            case R.id.dialog_edit_text_close:
                dismiss();
                break;
            case R.id.dialog_edit_text_confirm:
                // Called without a null check, so a listener must be set before confirm is
                // pressed. The text is passed as entered, possibly empty, and the dialog stays
                // open.
                onConfirmClickListener.onConfirmClick(this,editText.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * Receives the dialog so the callback can close it.
     */
    public interface OnConfirmClickListener{
        /**
         * 按钮点击事件
         * @param editTextDialog dialog
         * @param content 编辑框内容
         */
        void onConfirmClick(EditTextDialog editTextDialog,String content);

    }
}
