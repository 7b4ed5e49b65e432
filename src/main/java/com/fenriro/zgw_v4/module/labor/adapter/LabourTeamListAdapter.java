/*
 * Shows labour teams as a striped, pressable list and hands user gestures back to the host through
 * one listener. The host fills the adapter with addList, empties it with clear or drops a row with
 * remove, and each change redraws every row. Binding fills the name, headcount, leader and company
 * fields, then wires three gestures: a tap on the row, a tap on the headcount, and a long press.
 * The long press opens a one-entry popup, and choosing that entry is reported as onItemLongClick.
 */
package com.fenriro.zgw_v4.module.labor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;
import com.xuexiang.xutil.display.DensityUtils;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.module.labor.entity.LabTeam;

import java.util.ArrayList;
import java.util.List;

public class LabourTeamListAdapter extends RecyclerView.Adapter<LabourTeamListAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts empty and is never reassigned, so addList appends to what is already shown; call
     * clear first to replace the contents.
     */
    private List<LabTeam> list = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public LabourTeamListAdapter(Context context) {
        this.context = context;
    }

    public void addList(List<LabTeam> list) {
        this.list.addAll(list);
        // Every mutator redraws the whole list, which also refreshes the positions captured by the
        // click lambdas in onBindViewHolder.
        notifyDataSetChanged();
    }

    public void clear() {
        this.list.clear();
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0..size-1, as List.remove does.
        list.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Must be called before any row is tapped, because every tap calls the listener directly.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_labour_team_list, parent, false);
        return new LabourTeamListAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull LabourTeamListAdapter.ViewHolder holder, int position) {
        final LabTeam team = list.get(position);
        holder.name.setText(team.getName());
        holder.headcount.setText(String.valueOf(team.getPeopleNum()));
        // An empty or null leader or company name shows "无" rather than a blank, so a reused
        // holder never keeps a previous team's text.
        holder.principal.setText(TextUtils.isEmpty(team.getLeaderName()) ? "无" : team.getLeaderName());
        holder.corpName.setText(!TextUtils.isEmpty(team.getCorpName()) ? team.getCorpName() : "无");
        // Even positions are painted white, odd ones the layout's grey.
        if (position % 2 == 0) {
            holder.bg.setBackgroundColor(Color.WHITE);
        } else {
            // Both branches set a colour because holders are reused across positions; painting
            // only one parity would leave a reused row with the other's background.
            holder.bg.setBackgroundColor(Color.parseColor("#F7F7F7"));
        }
        holder.root.setChangeAlphaWhenPress(true);
        holder.root.setOnLongClickListener(v -> {
            // The popup's own item position is ignored; the listener gets the long-pressed row
            // view and the team and position captured at this bind.
            showListPopup(holder.bg, (parent, view, position1) -> onItemClickListener.onItemLongClick(v, team, position));
            // Returning true consumes the long press, so the row's tap does not follow it.
            return true;
        });
        holder.root.setOnClickListener(v -> {
            onItemClickListener.onItemClick(v, team, position);
        });
        holder.headcount.setOnClickListener(v -> {
            // Only the team's id and name are reported here, not the row position.
            onItemClickListener.onNumberClick(team.getTeamId(), team.getName());
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        XUIAlphaLinearLayout root;
        XUILinearLayout bg;
        TextView name;
        TextView principal;
        XUIAlphaTextView headcount;
        TextView corpName;

        public ViewHolder(@NonNull View v) {
            super(v);
            root = v.findViewById(R.id.item_labour_team_root);
            bg = v.findViewById(R.id.item_labour_team_bg);
            name = v.findViewById(R.id.item_labour_team_name);
            principal = v.findViewById(R.id.item_labour_team_principal);
            headcount = v.findViewById(R.id.item_labour_team_headcount);
            corpName = v.findViewById(R.id.item_labour_team_corp_name);
        }
    }

    public void showListPopup(View anchor, XUISimplePopup.OnPopupItemClickListener listener) {
        // Builds a one-entry popup 100 dp wide, converted to pixels for this device, and opens it
        // below the anchor; the single entry is the delete label.
        new XUISimplePopup<>(context, new String[]{"删除"})
                .create(DensityUtils.dip2px(context, 100), listener)
                .setHasDivider(true)
                .showDown(anchor);
    }

    /**
     * Implemented by the host; all three methods are called straight from the row bindings.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, LabTeam team, int position);

        void onItemLongClick(View view, LabTeam team, int position);

        void onNumberClick(Long teamId, String teamName);
    }
}
