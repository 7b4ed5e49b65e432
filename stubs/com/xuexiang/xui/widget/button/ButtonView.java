// Stand-in for the XUI library's ButtonView: a text button on a rounded coloured background that
// darkens while pressed. It is also the base of the stand-in RoundButton, ShadowButton and
// XUIButton.
package com.xuexiang.xui.widget.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class ButtonView extends TextView {

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private static final int DEFAULT_COLOR = 0xFF51AF99;

    private final float mRadius;

    public ButtonView(Context context) {
        this(context, null);
    }

    public ButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 4);
    }

    /**
     * A background or text colour or gravity given in the layout is kept; otherwise the button is
     * centred white text on the default colour.
     */
    protected ButtonView(Context context, AttributeSet attrs, int defStyleAttr, float radiusDp) {
        super(context, attrs, defStyleAttr);
        mRadius = radiusDp * getResources().getDisplayMetrics().density;
        if (attrs == null || attrs.getAttributeValue(ANDROID, "gravity") == null) {
            setGravity(Gravity.CENTER);
        }
        if (attrs == null || attrs.getAttributeValue(ANDROID, "background") == null) {
            setColor(DEFAULT_COLOR);
            if (attrs == null || attrs.getAttributeValue(ANDROID, "textColor") == null) {
                setTextColor(Color.WHITE);
            }
        }
    }

    /**
     * Sets the rounded background's colour; pressed, it is drawn a little darker.
     */
    protected void setColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.85f;
        int pressed = Color.HSVToColor(Color.alpha(color), hsv);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(mRadius);
        bg.setColor(new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}}, new int[]{pressed, color}));
        setBackground(bg);
    }
}
