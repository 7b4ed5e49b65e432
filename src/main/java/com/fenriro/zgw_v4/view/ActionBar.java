/*
 * A title bar view that inflates R.layout.action_bar into itself, pads its inner bar by the status
 * bar height, and sets its texts, icons, visibility and background from ActionBarYoung XML
 * attributes. After construction, callers attach click listeners either to the three pressable
 * regions or to the single icons and text, and change texts and visibility at runtime. backColor
 * is the one value that init and setStatusColor share; it lets the status bar be tinted with the
 * bar's XML background color.
 */
package com.fenriro.zgw_v4.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;
import com.fenriro.zgw_v4.R;

public class ActionBar extends RelativeLayout {
    /**
     * The three regions fade while pressed, and they take the left, middle and right click
     * listeners.
     */
    private XUIAlphaLinearLayout leftLayout, middleLayout, rightLayout;
    private TextView tvTitle, tvActionbarName,
            tvMenuText;
    private ImageView ivBack, ivMenu;
    private LinearLayout barLayout;
    /**
     * White means "not set". Only init replaces it, from ab_background_color, and setStatusColor
     * reads it.
     */
    private int backColor = Color.WHITE;

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        switch (visibility) {
            case View.VISIBLE:
                barLayout.setVisibility(View.VISIBLE);
                break;
            case View.GONE:
                barLayout.setVisibility(View.GONE);
                break;
        }
    }

    public ActionBar(Context context) {
        super(context);
        // Built from code, the view reads no attributes, so the "保存" menu text default and the
        // visibility toggles are not applied and the layout's own defaults stay.
        init(context, null);
    }

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The layout is inflated with this view as its root, so its children attach here. This
        // must happen before the findViewById lookups below.
        LayoutInflater.from(context).inflate(R.layout.action_bar, this);
        tvTitle = findViewById(R.id.tv_actionbar_instruction);
        leftLayout = findViewById(R.id.actionbar_left_layout);
        tvActionbarName = findViewById(R.id.tv_actionbar_name);
        ivBack = findViewById(R.id.iv_actionbar_name_function);
        ivMenu = findViewById(R.id.iv_actionbar_function);
        barLayout = findViewById(R.id.rl_actionbar);
        tvMenuText = findViewById(R.id.tv_actionbar_function);
        middleLayout = findViewById(R.id.actionbar_middle_layout);
        rightLayout = findViewById(R.id.actionbar_right_layout);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
        // Top padding equal to the status bar height pushes the bar's content down by that amount.
        barLayout.setPadding(0, statusBarHeight, 0, 0);
        leftLayout.setChangeAlphaWhenPress(true);
        middleLayout.setChangeAlphaWhenPress(true);
        rightLayout.setChangeAlphaWhenPress(true);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ActionBarYoung,
                    0, 0);
            try {
                // One text color, white by default, is used for the title, the name and the menu
                // text. The title gets it only when it is shown.
                int textColor = typedArray.getColor(R.styleable.ActionBarYoung_ab_text_color, Color.WHITE);
                //动态加载标题
                boolean isShowTitle = typedArray.getBoolean(R.styleable.ActionBarYoung_ab_show_title, true);
                String titleText = typedArray.getString(R.styleable.ActionBarYoung_ab_title);
                if (!TextUtils.isEmpty(titleText)) {
                    tvTitle.setText(titleText);
                }
                if (isShowTitle) {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setTextColor(textColor);
                } else {
                    tvTitle.setVisibility(View.GONE);
                }
                //toolbar1动态加载
                String title = typedArray.getString(R.styleable.ActionBarYoung_ab_name);
                // A missing ab_name gives null, which clears the name text.
                tvActionbarName.setText(title);
                tvActionbarName.setTextColor(textColor);
                if (typedArray.getBoolean(R.styleable.ActionBarYoung_ab_show_back, false)) {
                    ivBack.setVisibility(View.VISIBLE);
                } else {
                    ivBack.setVisibility(View.GONE);
                }

                if (typedArray.getBoolean(R.styleable.ActionBarYoung_ab_show_menu, false)) {
                    ivMenu.setVisibility(View.VISIBLE);
                } else {
                    ivMenu.setVisibility(View.GONE);
                }

                int menuIcon = typedArray.getResourceId(R.styleable.ActionBarYoung_ab_menu_icon, R.mipmap.add);
                ivMenu.setImageResource(menuIcon);
                backColor = typedArray.getColor(R.styleable.ActionBarYoung_ab_background_color, Color.WHITE);
                // An explicit white also counts as "not set" here, so the layout's own background
                // stays.
                if (backColor != Color.WHITE) {
                    barLayout.setBackgroundColor(backColor);
                }
                // A background resource is applied after the color,
                // so it wins when both are given.
                int backResource = typedArray.getResourceId(R.styleable.ActionBarYoung_ab_background,
                        -1);
                if (backResource != -1) {
                    barLayout.setBackgroundResource(backResource);
                }
                String menuText = typedArray.getString(R.styleable.ActionBarYoung_ab_menu_text);
                // A missing or empty ab_menu_text becomes "保存".
                if (menuText == null || menuText.equals("")) {
                    menuText = "保存";
                }
                tvMenuText.setText(menuText);
                tvMenuText.setTextColor(textColor);
                // The menu text stays hidden unless ab_show_menu_text is true.
                setMenuTextVisible(typedArray.getBoolean(R.styleable.ActionBarYoung_ab_show_menu_text, false));
            } finally {
                typedArray.recycle();
            }
        }
    }

    /**
     * 设置返回键图片
     *
     * @param resource
     */
    public void setBackImg(int resource) {
        ivBack.setImageResource(resource);
    }

    /**
     * 设置返回按钮事件
     *
     * @param listener
     */
    public void setBackImgOnClick(OnClickListener listener) {
        ivBack.setOnClickListener(listener);
    }

    /**
     * 设置第一个动态文本
     *
     * @param left
     */
    public void setLeft(String left) {
        // This sets the ab_title view and does not change its visibility, so a title hidden
        // through XML stays hidden.
        tvTitle.setText(left);
    }

    /**
     * 设置第二个动态文本
     *
     * @param title
     */
    public void setTitle(String title) {
        // Showing the name here overrides a GONE state set in the layout.
        tvActionbarName.setVisibility(VISIBLE);
        tvActionbarName.setText(title);
    }

    /**
     * 设置第二个动态文本
     *
     * @param title
     */
    public void setTitle(int title) {
        tvActionbarName.setVisibility(VISIBLE);
        // The int is used as a string resource id, not as a number to display.
        tvActionbarName.setText(title);
    }

    /**
     * 设置返回按钮事件
     *
     * @param listener
     */
    public void setOnBackClickListener(OnClickListener listener) {
        // The whole left region takes the listener here, while setBackImgOnClick covers only the
        // icon.
        leftLayout.setOnClickListener(listener);
    }

    /**
     * 设置标题事件
     *
     * @param listener
     */
    public void setOnMiddleClickListener(OnClickListener listener) {
        middleLayout.setOnClickListener(listener);
    }

    /**
     * 设置右键按钮
     *
     * @param listener
     */
    public void setOnRightButtonClickListener(OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }

    /**
     * 设置状态栏颜色
     *
     * @param mActivity
     */
    public void setStatusColor(Activity mActivity) {
        Window window = mActivity.getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect. That
        // method exists only from Lollipop on, hence the check. The color is the XML backColor,
        // not any later background change.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(backColor);
        }
    }

    public void setMenuClick(OnClickListener onClickListener) {
        ivMenu.setOnClickListener(onClickListener);
    }

    public void setMenuIcon(int resid) {
        ivMenu.setImageResource(resid);
    }

    public void setMenuVisible(boolean visible) {
        if (visible) {
            ivMenu.setVisibility(VISIBLE);
        } else {
            ivMenu.setVisibility(GONE);
        }
    }

    public void setMenuTextClick(OnClickListener onClickListener) {
        tvMenuText.setOnClickListener(onClickListener);
    }

    public void setMenuTextVisible(boolean visible) {
        if (visible) {
            tvMenuText.setVisibility(VISIBLE);

        } else {
            tvMenuText.setVisibility(GONE);
        }
    }

    public void setMenuLayoutVisible(boolean visible) {
        if (visible) {
            // This hides or shows the whole right region, icon and menu text together.
            rightLayout.setVisibility(VISIBLE);
        } else {
            rightLayout.setVisibility(GONE);
        }
    }

    public void setMenuText(String text) {
        tvMenuText.setText(text);
    }

    public String getMenuText() {
        // Returns the displayed text, which is "保存" for an XML bar without ab_menu_text.
        return tvMenuText.getText().toString();
    }

}
