/*
 * Shows a bottom-anchored list dialog. Its RecyclerView is driven either by a caller-supplied
 * adapter or by a BottomDialogAdapter built from strings, with a title, a cancel button and an
 * optional add button. The title and the add-button listener are stored first and read only when
 * onCreate builds the views, so they must be set before the first show. show slides the content up
 * and binds the adapter. dismiss slides it down and closes the window only after that animation
 * ends, while mIsAnimating blocks repeated dismissals in the meantime.
 */
package com.fenriro.zgw_v4.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.logs.UILog;
import com.xuexiang.xui.utils.Utils;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.dialog.adapter.BottomDialogAdapter;
import com.fenriro.zgw_v4.dialog.listener.OnDialogItemClickListener;

import java.util.List;

/**
 * 列表底部弹窗
 */
public class BottomDialog extends Dialog{

    /**
     * 默认动画时间
     */
    private static final int ANIMATION_DURATION = 200;

    /**
     * Bound in initViews, so these stay null until onCreate has run.
     */
    private TextView title;
    private RecyclerView list;
    private ShadowButton cancel;
    private XUIAlphaTextView add;
    /**
     * Bound to the list on every show, not at construction.
     */
    private RecyclerView.Adapter adapter;
    /**
     * If this is non-null when the views are created, the add button is made visible and wired;
     * setting it afterwards has no effect.
     */
    private View.OnClickListener onAddBtnClickListener;


    /**
     * The view the slide animations run on; every setContentView override updates it, so animateUp
     * and animateDown always target the current content.
     */
    private View mContentView;
    /**
     * True only while the slide-down animation runs; dismiss returns early while it is set.
     */
    private boolean mIsAnimating = false;

    private String titleText;

    /**
     * This overload is chosen for String arguments. It stores the text for the layout's own title
     * view rather than the window title, and is only shown if called before the first show.
     */
    public void setTitle(String title) {
        this.titleText = title;
    }

    public void setOnAddBtnClickListener(View.OnClickListener onAddBtnClickListener) {
        this.onAddBtnClickListener = onAddBtnClickListener;
    }

    /**
     * Uses the caller's adapter as is, so item clicks are whatever that adapter handles.
     */
    public BottomDialog(Context context, RecyclerView.Adapter adapter) {
        super(context, R.style.BottomSheet);
        this.adapter = adapter;
    }

    /**
     * Wraps the item listener so each click reports this dialog along with the item and position,
     * letting the callback dismiss it.
     */
    public BottomDialog(Context context, List<String> list, OnDialogItemClickListener<BottomDialog, String> onItemClickListener) {
        super(context, R.style.BottomSheet);
        this.adapter = new BottomDialogAdapter();
        ((BottomDialogAdapter)adapter).setList(list);
        ((BottomDialogAdapter)adapter).setOnItemClickListener((item, position)-> onItemClickListener.onItemClick(BottomDialog.this,item,position));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes through the override below, so mContentView is set before any animation needs it.
        setContentView(R.layout.dialog_bottom);
        Window window = getWindow();
        // Removing the decor padding lets the content reach the screen sides and bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // The width is the shorter screen side, so the sheet keeps its portrait width in
        // landscape; a 1080 by 2340 screen gives 1080 in either orientation.
        attributes.width = Math.min(Utils.getScreenWidth(getContext()), Utils.getScreenHeight(getContext()));
        window.setAttributes(attributes);
        // Outside taps cancel the dialog, and cancel goes through the overridden dismiss, so the
        // slide-down still plays.
        setCanceledOnTouchOutside(true);
        initViews();

    }

    private void initViews() {
        title = findViewById(R.id.bottom_dialog_title);
        list = findViewById(R.id.bottom_dialog_list);
        cancel = findViewById(R.id.bottom_dialog_cancel);
        add = findViewById(R.id.bottom_dialog_add_btn);

        list.setLayoutManager(new LinearLayoutManager(getContext()));
        title.setText(titleText);
        cancel.setOnClickListener((v)->{
            dismiss();
        });

        // The add button keeps its layout visibility unless a listener was set before the views
        // were created.
        if (onAddBtnClickListener != null){
            add.setVisibility(View.VISIBLE);
            add.setOnClickListener((v)->{
                // The dialog starts closing before the listener runs; the listener receives the
                // add button as v.
                dismiss();
                onAddBtnClickListener.onClick(v);
            });
        }

    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflates with no parent, so the root layout params from XML are not applied; the
        // inflated view is kept for the animations.
        mContentView = LayoutInflater.from(getContext()).inflate(layoutResID, null);
        super.setContentView(mContentView);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        this.mContentView = view;
        super.setContentView(view, params);
    }

    public View getContentView() {
        return mContentView;
    }

    @Override
    public void setContentView(View view) {
        this.mContentView = view;
        super.setContentView(view);
    }

    /**
     * 向上的动画
     */
    private void animateUp() {
        if (mContentView == null) {
            return;
        }
        // The Y offset goes from one full own height below down to zero, so the content slides up
        // from the bottom edge while fading in.
        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        // Passing true makes both child animations share the set's decelerate interpolator.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translate);
        set.addAnimation(alphaAnimation);
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(ANIMATION_DURATION);
        // Fill-after holds the end state; without it the view would snap back once the 200 ms run
        // ends.
        set.setFillAfter(true);
        mContentView.startAnimation(set);
    }

    /**
     * 向下的动画
     */
    private void animateDown() {
        if (mContentView == null) {
            return;
        }
        // The reverse of animateUp: the content moves from rest down by its own height while
        // fading out.
        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translate);
        set.addAnimation(alphaAnimation);
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(ANIMATION_DURATION);
        set.setFillAfter(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mIsAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIsAnimating = false;
                // super.dismiss is posted rather than called inside the end callback, so the
                // window is removed after the animation pass finishes. Any exception is logged
                // with its stack trace instead of propagating.
                mContentView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            BottomDialog.super.dismiss();
                        } catch (Exception e) {
                            UILog.w("dismiss error\n" + Log.getStackTraceString(e));
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mContentView.startAnimation(set);
    }

    @Override
    public void show() {
        // On the first call super.show runs onCreate, so the views exist before animateUp and
        // setAdapter use them.
        super.show();
        animateUp();

        //通知数据刷新
        list.setAdapter(adapter);
        // setAdapter is repeated on each show, so a reused dialog rebinds, and the notify call
        // refreshes any data changed since.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void dismiss() {
        // Only the slide-down sets this flag, so calls made during it are dropped; the real
        // dismiss happens in animateDown's end callback.
        if (mIsAnimating) {
            return;
        }
        animateDown();
    }

}
