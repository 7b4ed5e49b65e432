/*
 * Shows per-team statistic cards that switch between headcount and attendance percentage. setList
 * stores the caller's list as given and redraws, and switchShowAmount flips the mode and redraws.
 * setCount only decides whether percentages are computed, and it takes effect on the next bind.
 * setContext has to be called before a card is tapped, because a tap builds an intent from that
 * context to open the team's roster.
 */
package com.fenriro.zgw_v4.module.labor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.module.labor.entity.LabTeam;
import com.fenriro.zgw_v4.module.labor.roster.LabourTeamRosterListActivity;
import com.fenriro.zgw_v4.utils.CommonUtil;

import java.util.List;

public class PersonStatisticsTeamAdapter extends RecyclerView.Adapter<PersonStatisticsTeamAdapter.ViewHolder> {
    private Context context;
    /**
     * Null until setList runs; getItemCount reports 0 in that state, so no row is bound.
     */
    private List<LabTeam> list;
    private boolean isShowAmount = true;
    /**
     * Only its sign is used: above zero, each team's percentage is computed, otherwise every team
     * shows "0.0".
     */
    private int count;

    public void setList(List<LabTeam> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void switchShowAmount(){
        isShowAmount = !isShowAmount;
        notifyDataSetChanged();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_person_statistics_team, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final LabTeam team = list.get(position);
        holder.name.setText(team.getName());
        if (isShowAmount) {
            // Count mode pairs the people unit label with the team's people number.
            holder.unit.setText("人");
            holder.number.setText(String.valueOf(team.getPeopleNum()));
        } else {
            holder.unit.setText("%");
            String attendPercent;
            if(count > 0) {
                // The 100.0 makes this a floating-point division, so whole-number counts are not
                // truncated to 0. For example, 7 of 9 attending gives 77.77..., shown as "77.8".
                attendPercent = String.valueOf(CommonUtil.formatDouble(team.getAttendNum() * 100.0 / team.getPeopleNum(), 1)); // 考勤百分比
            } else {
                // A count of zero or below skips the division entirely.
                attendPercent = "0.0";
            }
            holder.number.setText(attendPercent);
        }
        holder.root.setOnClickListener(v -> {
            Intent intent = new Intent(context, LabourTeamRosterListActivity.class);
            // The roster screen receives the team's id and name under "teamId" and "teamName".
            intent.putExtra("teamId", team.getTeamId());
            intent.putExtra("teamName", team.getName());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        XUIAlphaLinearLayout root;
        TextView number;
        TextView unit;
        TextView name;

        public ViewHolder(@NonNull View v) {
            super(v);
            root = v.findViewById(R.id.item_person_statistics_root);
            number = v.findViewById(R.id.item_person_statistics_number);
            unit = v.findViewById(R.id.item_person_statistics_unit);
            name = v.findViewById(R.id.item_person_statistics_name);
        }
    }
}
