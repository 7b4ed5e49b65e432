/*
 * Feeds a string array to a drop-down list, one row per entry, and marks at most one row by its
 * index. setSelectPosition stores the index and redraws every row, so the colour and check mark
 * move together.
 */
package com.fenriro.zgw_v4.module.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenriro.zgw_v4.R;

/**
 * Options of one drop-down menu, one string per row. The selected row is drawn in the accent color
 * with a check mark. Row 0 starts selected.
 */
public class ListDropDownAdapter extends BaseAdapter {
    private Context context;
    private String[] list;
    private int selectPosition = 0;

    public ListDropDownAdapter(Context context, String[] list) {
        this.context = context;
        this.list = list;
    }

    /**
     * There is no range check: a position outside the array, such as -1, leaves every row
     * unselected.
     */
    public void setSelectPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The array must not be null; its length is the row count.
        return list.length;
    }

    @Override
    public Object getItem(int position) {
        return list[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so both views are looked up and every property is set again on each
        // call. Without that, a reused row would keep its earlier colour and check mark.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_drop_down, parent, false);
        }
        TextView text = convertView.findViewById(R.id.item_list_drop_down_text);
        TextView check = convertView.findViewById(R.id.item_list_drop_down_check);
        // Comparing indexes, not strings, so duplicate option texts still give one marked row.
        boolean selected = position == selectPosition;
        text.setText(list[position]);
        text.setTextColor(context.getResources().getColor(selected ? R.color.color_51AF99 : R.color.color_666666));
        check.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
