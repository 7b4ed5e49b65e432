package com.fenriro.zgw_v4.module.labor.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xutil.common.ObjectUtils;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.module.labor.entity.LabTeam;

import java.util.List;

/**
 * Left column of the team picker. It shows one row per group name in options1Items, and
 * options2Items holds that group's teams at the same index. The selected row is drawn in
 * selectColor and the others in unselectColor.
 */
public class SelectTeamDialogLeftAdapter extends RecyclerView.Adapter<SelectTeamDialogLeftAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;
    private List<String> options1Items;
    private List<List<LabTeam>> options2Items;
    private int lastPosition = 0;

    private int selectColor = Color.parseColor("#51AF99");
    private int unselectColor = Color.parseColor("#C4C4C4");

    /**
     * The two lists are read in parallel, so options2Items needs at least as many entries as
     * options1Items. A non-empty list reports the first group to the listener at once, so the
     * listener must be set before this call.
     */
    public void setPicker(List<String> options1Items, List<List<LabTeam>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        lastPosition = 0;
        notifyDataSetChanged();
        if (this.options1Items != null && this.options1Items.size() > 0) {
            onItemClickListener.onItemClick(options1Items.get(0), options2Items.get(0));
        }
    }

    public void setOnItemClickListener(SelectTeamDialogLeftAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_team_dialog_left, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Rows are never recycled, so each click lambda keeps the position it was bound with.
        holder.setIsRecyclable(false);
        String item = options1Items.get(position);
        // The label is the group name followed by its team count, for example "A (3)". A null or
        // empty team list shows "(0)".
        String text = String.format("%s (%d)", item, ObjectUtils.isEmpty(options2Items.get(position)) ? 0 : options2Items.get(position).size());
        holder.name.setText(text);

        holder.name.setTextColor(lastPosition == position ? selectColor : unselectColor);
        holder.name.setOnClickListener(view -> {
            // Clicking the selected row again does nothing, so the listener fires only when the
            // selection changes.
            if (lastPosition == position) {
                return;
            }
            lastPosition = position;
            notifyDataSetChanged();
            onItemClickListener.onItemClick(item, options2Items.get(position));
        });
    }

    @Override
    public int getItemCount() {
        return options1Items != null ? options1Items.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        XUIAlphaTextView name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.select_team_dialog_left_name);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(String options1, List<LabTeam> options2);
    }
}
