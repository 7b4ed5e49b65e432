// Stand-in for the XUI library's XUIListPopup: a PopupWindow showing an adapter's list next to a
// view.
package com.xuexiang.xui.widget.popupwindow.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

public class XUIListPopup extends PopupWindow {

    private final Context mContext;
    private final ListAdapter mAdapter;
    private int mPreferredDirection = 1;

    public XUIListPopup(Context context, ListAdapter adapter) {
        super(context);
        mContext = context;
        mAdapter = adapter;
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(6 * density);
        setBackgroundDrawable(bg);
        setElevation(4 * density);
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * Builds the list at the given size in pixels; a tapped row goes to the listener.
     */
    public void create(int width, int height, AdapterView.OnItemClickListener listener) {
        ListView list = new ListView(mContext);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(listener);
        setContentView(list);
        setWidth(width);
        setHeight(height);
    }

    /**
     * The stand-in keeps the framework's drop-down animation whatever style is asked for.
     */
    public void setAnimStyle(int animStyle) {
    }

    /**
     * 0 shows the list above the anchor; any other value below it (the framework still flips it
     * when there is no room).
     */
    public void setPreferredDirection(int direction) {
        mPreferredDirection = direction;
    }

    public void show(View anchor) {
        if (mPreferredDirection == 0) {
            showAsDropDown(anchor, 0, -(anchor.getHeight() + getHeight()));
        } else {
            showAsDropDown(anchor);
        }
    }
}
