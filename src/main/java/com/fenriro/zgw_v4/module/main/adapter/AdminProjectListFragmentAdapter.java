/*
 * Shows admin projects in a RecyclerView, one name per row. Callers fill it with addList and empty
 * it with clear, and each call redraws the whole list. A row tap passes that row's item and
 * position to the listener set through setOnItemClickListener.
 */
package com.fenriro.zgw_v4.module.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.dialog.listener.OnItemClickListener;
import com.fenriro.zgw_v4.module.main.entity.AdminProjectInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理员项目列表，点击一行进入该项目
 */
public class AdminProjectListFragmentAdapter extends RecyclerView.Adapter<AdminProjectListFragmentAdapter.ViewHolder> {

    private List<AdminProjectInfo> list = new ArrayList<>();

    private OnItemClickListener<AdminProjectInfo> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<AdminProjectInfo> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void addList(List<AdminProjectInfo> list) {
        // A null list adds nothing but still refreshes the view; items are appended, so call clear
        // first to replace the data.
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so edits made through it show only after a notify call.
     */
    public List<AdminProjectInfo> getList() {
        return list;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_admin_project_list, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AdminProjectInfo info = list.get(position);
        holder.name.setText(info.getName());
        // The listener field is read at tap time, so one set after binding still gets taps;
        // position is the value captured when the row was bound.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(info, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView name;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_admin_project_list_name);
        }
    }
}
