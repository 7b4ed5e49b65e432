// Stand-in for the XUI library's XUIButton: a rounded text button.
package com.xuexiang.xui.widget.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.xuexiang.xui.widget.button.ButtonView;

public class XUIButton extends ButtonView {

    public XUIButton(Context context) {
        this(context, null);
    }

    public XUIButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public XUIButton(Context context, AttributeSet attrs, int defStyleAttr) {
        // The corner radius is fixed at 8 dp, and the library's radius attributes are not read.
        super(context, attrs, defStyleAttr, 8);
    }
}
