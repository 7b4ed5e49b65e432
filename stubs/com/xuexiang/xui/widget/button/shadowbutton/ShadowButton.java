// Stand-in for the XUI library's ShadowButton: a raised rounded button whose colour can be changed.
package com.xuexiang.xui.widget.button.shadowbutton;

import android.content.Context;
import android.util.AttributeSet;

import com.xuexiang.xui.widget.button.ButtonView;

public class ShadowButton extends ButtonView {

    public ShadowButton(Context context) {
        this(context, null);
    }

    public ShadowButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ShadowButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 4);
        setElevation(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * The colour shown while not pressed.
     */
    public void setUnpressedColor(int color) {
        setColor(color);
    }
}
