/*
 * Lists the teams of a single group, showing each team's picker text and leader name, and draws
 * one selected row in inverted colors. setList replaces the teams, resets the selection to the
 * first row and reports that team at index 0 to the listener right away. Clicking a different row
 * moves the selection and reports that team with its position. Both paths call the listener
 * directly, so setOnItemClickListener must come before setList or any click.
 */
package com.fenriro.zgw_v4.module.labor.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xutil.common.ObjectUtils;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.dialog.listener.OnItemClickListener;
import com.fenriro.zgw_v4.module.labor.entity.LabTeam;

import java.util.List;

public class SelectTeamDialogRightAdapter extends RecyclerView.Adapter<SelectTeamDialogRightAdapter.ViewHolder> {

    private OnItemClickListener<LabTeam> onItemClickListener;
    private List<LabTeam> list;
    /**
     * Index of the selected row; setList sets it back to 0.
     */
    private int lastPosition = 0;

    private int selectBackColor = Color.parseColor("#51AF99");
    private int unselectBackColor = Color.parseColor("#FFFFFF");

    private int selectTextColor = Color.parseColor("#FFFFFF");
    private int unselectTextColor = Color.parseColor("#444444");

    public void setList(List<LabTeam> options2) {
        list = options2;
        lastPosition = 0;
        notifyDataSetChanged();
        if (list != null && list.size() > 0) {
            // A non-empty list reports its first team straight away, so the caller always knows
            // the current selection. A null or empty list reports nothing and shows no rows.
            onItemClickListener.onItemClick(list.get(0), 0);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<LabTeam> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_team_dialog_right, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setIsRecyclable(false);
        LabTeam item = list.get(position);
        holder.name.setText(item.getPickerViewText());
        // When the leader name is null or empty, a fixed placeholder text is shown instead.
        holder.leaderName.setText(ObjectUtils.isNotEmpty(item.getLeaderName()) ? item.getLeaderName() : "无");

        // The selected row uses selectTextColor on selectBackColor, and every other row uses the
        // unselect pair. Both text views and the background are set on every bind, so a row never
        // keeps colors left over from an earlier selection.
        if (lastPosition == position) {
            holder.name.setTextColor(selectTextColor);
            holder.leaderName.setTextColor(selectTextColor);
            holder.back.setBackgroundColor(selectBackColor);
        } else {
            holder.name.setTextColor(unselectTextColor);
            holder.leaderName.setTextColor(unselectTextColor);
            holder.back.setBackgroundColor(unselectBackColor);
        }
        // The whole row root takes the tap. A tap on the row that is already selected is ignored,
        // so the listener never gets the same team twice in a row.
        holder.root.setOnClickListener(view -> {
            if (lastPosition == position) {
                return;
            }
            lastPosition = position;
            // Rebinds every row so the old selection is repainted in the unselected colors.
            notifyDataSetChanged();
            onItemClickListener.onItemClick(item, position);
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        XUIAlphaLinearLayout root;
        XUILinearLayout back;
        TextView name;
        TextView leaderName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.select_team_dialog_right_root);
            back = itemView.findViewById(R.id.select_team_dialog_right_back);
            name = itemView.findViewById(R.id.select_team_dialog_right_name);
            leaderName = itemView.findViewById(R.id.select_team_dialog_right_leader_name);
        }
    }
}
