/*
 * Static helpers that build and show the app's dialogs at once: a tip box, bottom list sheets, a
 * text-input dialog, confirm boxes, and an intent into the picture viewer. Each method configures
 * one dialog fully before showing it and keeps no state between calls. The list sheets come in two
 * kinds: the library BottomSheet with a library item listener, or this package's BottomDialog,
 * whose callback also receives the dialog.
 */
package com.fenriro.zgw_v4.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xutil.common.ObjectUtils;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.dialog.listener.OnDialogItemClickListener;
import com.fenriro.zgw_v4.module.common.picviewer.PicViewerActivity;

import java.util.ArrayList;
import java.util.List;

public class DialogUtil {

    /**
     * 显示简单提示框
     * @param activity 当前Activity
     * @param content tip内容
     * @param onDismissListener 取消事件
     */
    public static void showSimpleTipDialog(Activity activity, String content, DialogInterface.OnDismissListener onDismissListener){
        // Built without an explicit positive-button handler; the dismiss listener is attached only
        // when it is non-empty.
        MaterialDialog materialDialog = new MaterialDialog.Builder(activity)
                .iconRes(R.mipmap.icon_tip)
                .title("提示")
                .content(content)
                .positiveText("确定")
                .build();
        if (ObjectUtils.isNotEmpty(onDismissListener)){
            materialDialog.setOnDismissListener(onDismissListener);
        }

        // Shown through StatusBarUtils with the owning activity rather than by a direct show call.
        StatusBarUtils.showDialog(activity,materialDialog);
    }

    /**
     * 底部列表弹窗
     * @param title 弹窗标题
     */
    public static void bottomListSheet(Context context, String title, List<String> list, BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener listener){

        BottomSheet.BottomListSheetBuilder builder = new BottomSheet.BottomListSheetBuilder(context);
        builder.setTitle(title);
        // A null or empty list gives a sheet with only the title; items are added in list order.
        if (ObjectUtils.isNotEmpty(list) && list.size() > 0){
            for(String s :list){
                builder.addItem(s);
            }
        }

        builder.setIsCenter(true)
                .setOnSheetItemClickListener(listener)
                .build()
                .show();
    }

    public static void bottomListSheet(Context context, String title, List<String> list, OnDialogItemClickListener<BottomDialog,String> listener){
        // The title is set after construction but before show, because BottomDialog copies it into
        // its view when the views are first created.
        BottomDialog bottomDialog = new BottomDialog(context,list, listener);

        bottomDialog.setTitle(title);
        bottomDialog.show();
    }

    public static void bottomListSheet(Context context, String title, List<String> list, OnDialogItemClickListener<BottomDialog,String> listener, View.OnClickListener addBtnOnClickListener){
        BottomDialog bottomDialog = new BottomDialog(context,list, listener);
        // Must come before show, since BottomDialog only reveals the add button while creating its
        // views.
        bottomDialog.setOnAddBtnClickListener(addBtnOnClickListener);
        bottomDialog.setTitle(title);
        bottomDialog.show();
    }

    /**
     * 编辑框弹窗
     */
    public static void showEditTextDialog(Context context, String title, String editHint, EditTextDialog.OnConfirmClickListener onConfirmClickListener){
        // The setters run before show because EditTextDialog copies them into its views on
        // creation. Confirm does not close the dialog, so the listener must dismiss it when done.
        EditTextDialog editTextDialog = new EditTextDialog(context);
        editTextDialog.setTitle(title);
        editTextDialog.setEditHint(editHint);
        editTextDialog.setOnConfirmClickListener(onConfirmClickListener);
        editTextDialog.show();
    }

    /**
     * 普通确认框
     */
    public static void showConfirmDialog(Context context,String title,String content,DialogInterface.OnClickListener listener){

        // Uses the tip icon; showDelConfirmDialog is identical except for the warning icon.
        showConfirmDialog(context,R.mipmap.icon_tip,title,content,listener);

    }

    /**
     * 删除确认弹窗
     */
    public static void showDelConfirmDialog(Context context,String title,String content,DialogInterface.OnClickListener listener){

        showConfirmDialog(context,R.mipmap.icon_warning,title,content,listener);

    }

    /**
     * 普通确认弹窗
     */
    public static void showConfirmDialog(Context context,int iconRes,String title,String content,DialogInterface.OnClickListener listener){

        // With cancelable and autoDismiss both false, the back key and outside taps leave the
        // dialog open, and it closes only through the button handlers below.
        new MaterialDialog.Builder(context)
                .title(title)
                .iconRes(iconRes)
                .content(content)
                .positiveText("确定")
                .onPositive((dialog, which) -> {
                    // A supplied listener takes over closing: it gets the dialog and the ordinal
                    // of the button enum, and must dismiss the dialog itself or it stays open.
                    if (listener != null) {
                        listener.onClick(dialog, which.ordinal());
                    }else{
                        dialog.dismiss();
                    }
                })
                .negativeText("取消")
                .onNegative((dialog, which) -> dialog.dismiss())
                .cancelable(false)
                .autoDismiss(false)
                .show();


    }

    /**
     * 图片阅览
     */
    public static void picViewer(Context context,int index,List<String> list){

        // The cast requires list to be an ArrayList at runtime; the list goes under the key "data"
        // and the start position under "index".
        Intent intent = new Intent(context, PicViewerActivity.class);
        intent.putStringArrayListExtra("data", (ArrayList<String>) list);
        intent.putExtra("index",index);
        context.startActivity(intent);
    }

}
