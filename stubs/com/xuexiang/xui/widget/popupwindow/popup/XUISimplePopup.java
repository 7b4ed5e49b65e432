// Stand-in for the XUI library's XUISimplePopup: a PopupWindow under a view listing plain items
// (texts or AdapterItems).
package com.xuexiang.xui.widget.popupwindow.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.xuexiang.xui.adapter.simple.AdapterItem;

public class XUISimplePopup<T> extends PopupWindow {

    private final Context mContext;
    private final T[] mItems;
    private ListView mListView;

    public XUISimplePopup(Context context, T[] items) {
        super(context);
        mContext = context;
        mItems = items;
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
     * 150dp wide.
     */
    public XUISimplePopup<T> create(OnPopupItemClickListener listener) {
        return create((int) (150 * mContext.getResources().getDisplayMetrics().density), listener);
    }

    /**
     * Builds the list at the given width in pixels; a tap closes the popup and goes to the
     * listener with the tapped item.
     */
    public XUISimplePopup<T> create(int width, OnPopupItemClickListener listener) {
        CharSequence[] titles = new CharSequence[mItems.length];
        for (int i = 0; i < mItems.length; i++) {
            T item = mItems[i];
            titles[i] = item instanceof AdapterItem ? ((AdapterItem) item).getTitle() : String.valueOf(item);
        }
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, titles);
        mListView = new ListView(mContext);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (listener != null) {
                listener.onItemClick(adapter, mItems[position], position);
            }
        });
        setHasDivider(false);
        setContentView(mListView);
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    /**
     * A thin grey line between items; call after create.
     */
    public XUISimplePopup<T> setHasDivider(boolean hasDivider) {
        mListView.setDivider(hasDivider ? new ColorDrawable(0xFFE0E0E0) : null);
        mListView.setDividerHeight(hasDivider ? 1 : 0);
        return this;
    }

    public void showDown(View anchor) {
        showAsDropDown(anchor);
    }

    public interface OnPopupItemClickListener {
        void onItemClick(ListAdapter adapter, Object item, int position);
    }
}
