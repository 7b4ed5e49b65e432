/*
 * Lists a team's roster members and lets the host switch which member is team leader. A hasTeam
 * value of "0" marks the leader row, and binding such a row records its position in
 * previousLeaderIndex. updateLeader reads that recorded index to reset the old leader to "1"
 * before marking the new one, so a switch leaves one leader flagged. remove and clear keep the
 * index in step with the list, and every change redraws all rows.
 */
package com.fenriro.zgw_v4.module.labor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.module.labor.entity.LabRosterVo;
import com.fenriro.zgw_v4.utils.Const;

import java.util.ArrayList;
import java.util.List;

public class LabourTeamRosterListAdapter extends RecyclerView.Adapter<LabourTeamRosterListAdapter.ViewHolder> {
    private Context context;
    private List<LabRosterVo> list = new ArrayList<>();
    /**
     * Position of the last row bound as leader, or -1 if no leader row has been bound since the
     * list was last cleared.
     */
    private int previousLeaderIndex = -1;
    private OnItemClickListener onItemClickListener;

    public LabourTeamRosterListAdapter(Context context) {
        this.context = context;
    }

    public void addList(List<LabRosterVo> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        list.remove(position);
        // The remembered leader row moves up with the rows below the removed one, and is lost with it.
        if (previousLeaderIndex == position) {
            previousLeaderIndex = -1;
        } else if (previousLeaderIndex > position) {
            previousLeaderIndex--;
        }
        notifyDataSetChanged();
    }

    public void set(int position, LabRosterVo vo) {
        list.set(position, vo);
        notifyDataSetChanged();
    }

    public void clear() {
        this.list.clear();
        previousLeaderIndex = -1;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so edits made through it change what is shown but trigger no
     * redraw until a notify method runs.
     */
    public List<LabRosterVo> getList() {
        return list;
    }

    public void updateLeader(int position, String hasTeam) {
        // Relies on rows having been bound, since previousLeaderIndex only learns of a leader in
        // onBindViewHolder. Example: leader bound at 2, then updateLeader(5, "0") writes "1" to
        // row 2 and "0" to row 5, and the redraw records 5.
        if (previousLeaderIndex != -1 && previousLeaderIndex != position) {
            list.get(previousLeaderIndex).setHasTeam("1");
        }
        // For the current leader's own position the reset is skipped, so updateLeader(2, "1") just
        // clears its flag; previousLeaderIndex still holds 2 afterwards, since only a leader row
        // updates it on bind.
        list.get(position).setHasTeam(hasTeam);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_labour_team_roster_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Keeps this holder out of the recycling pool, so it is not handed to another position.
        holder.setIsRecyclable(false);
        LabRosterVo vo = list.get(position);
        holder.name.setText(vo.getName());
        holder.post.setText(vo.getPosition());
        // getType must hold a decimal index within Const.PERSON_TYPE; parseInt or the array lookup
        // throws otherwise.
        holder.type.setText(Const.PERSON_TYPE[Integer.parseInt(vo.getType())]);
        // Only even rows are painted white; odd rows keep the background the inflated layout gives
        // them.
        if (position % 2 == 0) {
            holder.bg.setBackgroundColor(Color.WHITE);
        }
        holder.root.setChangeAlphaWhenPress(true);
        holder.root.setOnClickListener(v -> {
            onItemClickListener.onItemClick(vo.getRosterId(), position);
        });

        // An inout value of "2" shows the stop-state label; any other value, including null, hides
        // it with GONE so it takes no space.
        if ("2".equals(vo.getInout())) {
            holder.stop.setVisibility(View.VISIBLE);
        } else {
            holder.stop.setVisibility(View.GONE);
        }
        if ("0".equals(vo.getHasTeam())) {
            holder.leader.setText("取消班组长");
            holder.leader.setTextColor(ContextCompat.getColor(context, R.color.color_FB242B));
            // Recorded as a side effect of drawing, so the index reflects the last leader row
            // bound, not a scan of the whole list.
            previousLeaderIndex = position;
        } else {
            holder.leader.setText("设置班组长");
            holder.leader.setTextColor(ContextCompat.getColor(context, R.color.color_51AF99));
        }
        holder.leader.setOnClickListener(v -> {
            // Sends type 2 when the member is currently leader ("0") and 1 otherwise, matching the
            // cancel and set labels chosen above.
            onItemClickListener.onUpdateLeaderClick(vo.getTeamId(), vo.getRosterId(),
                    "0".equals(vo.getHasTeam()) ? 2 : 1, position);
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
        TextView post;
        TextView type;
        XUIAlphaTextView leader;
        TextView stop;

        public ViewHolder(@NonNull View v) {
            super(v);
            root = v.findViewById(R.id.item_labour_team_roster_root);
            bg = v.findViewById(R.id.item_labour_team_roster_bg);
            name = v.findViewById(R.id.item_labour_team_roster_name);
            post = v.findViewById(R.id.item_labour_team_roster_post);
            type = v.findViewById(R.id.item_labour_team_roster_type);
            leader = v.findViewById(R.id.item_labour_team_roster_update_leader);
            stop = v.findViewById(R.id.item_labour_team_roster_stop_state);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Long rosterId, int position);

        /**
         * type is 2 to cancel the leader and 1 to set one, as sent from the leader button with the
         * row's captured position.
         */
        void onUpdateLeaderClick(Long teamId, Long rosterId, int type, int position);
    }
}
