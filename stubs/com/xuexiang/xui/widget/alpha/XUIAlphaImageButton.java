// Stand-in for the XUI library's XUIAlphaImageButton: an ImageButton that turns half transparent
// while pressed.
package com.xuexiang.xui.widget.alpha;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class XUIAlphaImageButton extends ImageButton {

    public XUIAlphaImageButton(Context context) {
        super(context);
    }

    public XUIAlphaImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XUIAlphaImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only pressing dims it; unlike XUI, disabling here leaves it opaque.
     */
    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        setAlpha(pressed ? 0.5f : 1f);
    }
}
