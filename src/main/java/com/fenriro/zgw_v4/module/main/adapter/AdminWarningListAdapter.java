/*
 * Shows a list of AdminWarning records in a RecyclerView, one row per element of an internal list
 * that starts empty. The list changes only through addList, remove and clear, and each of these
 * redraws every row with notifyDataSetChanged. onCreateViewHolder inflates
 * item_admin_warning_list, and ViewHolder looks up its views once per inflated row.
 * onBindViewHolder then fills those views from the element at the row position and routes a row
 * click to the listener given to setOnItemClickListener. That listener must be set before any row
 * is clicked, because the click handler calls it without a null check.
 */
package com.fenriro.zgw_v4.module.main.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.dialog.listener.OnItemClickListener;
import com.fenriro.zgw_v4.module.main.entity.AdminWarning;

import java.util.ArrayList;
import java.util.List;

public class AdminWarningListAdapter extends RecyclerView.Adapter<AdminWarningListAdapter.ViewHolder>{

    /**
     * Owned list backing every row. addList copies the caller's elements into it rather than
     * keeping the caller's list, so later changes to the caller's list are not shown.
     */
    private List<AdminWarning> list = new ArrayList<>();

    private OnItemClickListener<AdminWarning> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<AdminWarning> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void addList(List<AdminWarning> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, not a copy. Changing it directly skips notifyDataSetChanged,
     * so rows are not redrawn until addList, remove or clear runs.
     */
    public List<AdminWarning> getList() {
        return list;
    }

    /**
     * index is a row position. If it is out of range, List.remove throws IndexOutOfBoundsException
     * before any redraw happens.
     */
    public void remove(int index) {
        list.remove(index);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AdminWarningListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_admin_warning_list, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull AdminWarningListAdapter.ViewHolder holder, int position) {
        AdminWarning adminWarning = list.get(position);

        holder.name.setText(adminWarning.getName());
        // Types 0, 1 and 2 each set their own fixed background color on typeBg and their own label
        // on type. Any other value sets neither the color nor the label.
        if (adminWarning.getType() == 0) {
            holder.typeBg.setBackgroundColor(Color.parseColor("#FEF0E9"));
            holder.type.setText("关键人员考勤");
        } else if (1 == adminWarning.getType()) {
            holder.typeBg.setBackgroundColor(Color.parseColor("#EFFAF8"));
            holder.type.setText("设备离线");
        } else if (2 == adminWarning.getType()) {
            holder.typeBg.setBackgroundColor(Color.parseColor("#F2F3FF"));
            holder.type.setText("扬尘超标");
        }
        holder.describe.setText(adminWarning.getDescribe());
        holder.time.setText(adminWarning.getTime());

        // The lambda captures this bind's element and position. After a remove shifts rows,
        // notifyDataSetChanged rebinds every visible row, so each row's captured position is
        // replaced with its current one.
        holder.bg.setOnClickListener(v -> onItemClickListener.onItemClick(adminWarning, position));

    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Caches the row's views so that a rebind only sets text and colors. bg is the clickable row
     * container and typeBg carries the per-type background color.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        XUILinearLayout bg;
        TextView name;
        XUILinearLayout typeBg;
        XUIAlphaTextView type;
        TextView describe;
        TextView time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            bg = itemView.findViewById(R.id.item_admin_warning_list_bg);
            name = itemView.findViewById(R.id.item_admin_warning_list_name);
            typeBg = itemView.findViewById(R.id.item_admin_warning_list_type_bg);
            type = itemView.findViewById(R.id.item_admin_warning_list_type);
            describe = itemView.findViewById(R.id.item_admin_warning_list_describe);
            time = itemView.findViewById(R.id.item_admin_warning_list_time);


        }
    }
}
