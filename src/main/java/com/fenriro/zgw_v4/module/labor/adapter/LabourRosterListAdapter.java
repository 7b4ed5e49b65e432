/*
 * Renders roster members with photo, name, a post column and a team column, plus an optional
 * checkbox selection mode and a marker for members who have left. Two listeners receive a member
 * id, chosen from the member's type, together with the row position: one for row taps, one for
 * checkbox changes. A running selectNumber moves by one on each checkbox change; setChecked flips
 * every item's flag without touching it, so callers keep it in step through setSelectNumber.
 * workersType should be set before binding, since it decides which fields fill the post and team
 * columns.
 */
package com.fenriro.zgw_v4.module.labor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xui.widget.layout.XUIRelativeLayout;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.module.labor.entity.LabRosterVo;

import java.util.ArrayList;
import java.util.List;

public class LabourRosterListAdapter extends RecyclerView.Adapter<LabourRosterListAdapter.ViewHolder> {

    private List<LabRosterVo> list = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;
    private OnItemCheckedChangeListener onItemCheckedChangeListener;
    /**
     * Toggled through setShowCheckBtn, which redraws so each row swaps its team column for the
     * checkbox area or back.
     */
    private boolean isShowCheckBtn = false;
    /**
     * Counts checkbox changes since the last reset: plus one for each check, minus one for each
     * uncheck.
     */
    private int selectNumber = 0;

    private int workersType;

    public LabourRosterListAdapter(Context context){
        this.context = context;
    }

    public void setWorkersType(int workersType) {
        this.workersType = workersType;
    }

    public void addList(List<LabRosterVo> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    public void remove(int position) {
        this.list.remove(position);
        notifyDataSetChanged();
    }

    public void set(int position, LabRosterVo data) {
        this.list.set(position, data);
        notifyDataSetChanged();
    }

    public void clear(){
        list.clear();
        notifyDataSetChanged();
    }

    public List<LabRosterVo> getList() {
        return list;
    }

    public void setShowCheckBtn(boolean showCheckBtn) {
        isShowCheckBtn = showCheckBtn;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemCheckedChangeListener(LabourRosterListAdapter.OnItemCheckedChangeListener onItemCheckedChangeListener) {
        this.onItemCheckedChangeListener = onItemCheckedChangeListener;
    }

    /**
     * Sets the checked flag on every loaded item and redraws; no checkbox listener runs for this,
     * so selectNumber stays as it was.
     */
    public void setChecked(boolean checked){
        for(LabRosterVo data : list){
            data.setCheak(checked);
        }
        notifyDataSetChanged();
    }

    public int getSelectNumber() {
        return selectNumber;
    }

    public void setSelectNumber(int selectNumber) {
        this.selectNumber = selectNumber;
    }

    @Override
    public LabourRosterListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_labour_roster_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LabourRosterListAdapter.ViewHolder holder, int i) {
        // Each bound holder is marked not recyclable, so it is not reused for another position.
        holder.setIsRecyclable(false);
        final LabRosterVo data = list.get(i);
        Log.e("TAG", "onResponse: " +  i);
        Glide.with(context).load(data.getPhoto()).into(holder.photo);
        holder.name.setText(data.getName());
        //根据当前班组的工种类型区别显示
        holder.post.setText(workersType==0 || 5==workersType ? data.getWorkName() : data.getPosition());
        holder.team.setText(workersType==0 || 5==workersType ? data.getTeamName() : "1".equals(data.getType()) ? "管理人员" : "岗位人员");
        // Even rows are painted white; odd rows keep whatever background the layout gives them.
        if (i % 2 == 0){
            holder.bg.setBackgroundColor(Color.WHITE);
        }
        holder.root.setChangeAlphaWhenPress(true);
        holder.root.setOnClickListener(v -> {
            // Member type "0" maps to workersId, "1" or "2" to managerId, and anything else, null
            // included, to temporaryId; the checkbox handler below picks the id the same way.
            Long id = "0".equals(data.getType()) ? data.getWorkersId() : "1".equals(data.getType())  ||  "2".equals(data.getType()) ? data.getManagerId()  : data.getTemporaryId();
            // Both listeners are called without null checks, so they need to be set before rows
            // can be tapped or checked.
            onItemClickListener.onItemClick(id, i);
        });

        // The saved state is applied before the new listener is attached, so restoring it does not
        // count as a user change or reach the callback.
        holder.checkBox.setChecked(data.isCheak());
        holder.checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            data.setCheak(isChecked);
            selectNumber = isChecked ? selectNumber + 1 : selectNumber - 1;
            Long id = "0".equals(data.getType()) ? data.getWorkersId() : "1".equals(data.getType())  ||  "2".equals(data.getType()) ? data.getManagerId()  : data.getTemporaryId();
            onItemCheckedChangeListener.onItemCheckedChange(id, i);
        });

        if(isShowCheckBtn){
            holder.checkLayout.setVisibility(View.VISIBLE);
            holder.team.setVisibility(View.GONE);
        }else{
            holder.checkLayout.setVisibility(View.GONE);
            holder.team.setVisibility(View.VISIBLE);
        }
        //劳务人员离场状态
        if("2".equals(data.getInout())){
            // Members whose inout value is "2" show the left-site marker; every other value hides
            // it.
            holder.stop.setVisibility(View.VISIBLE);
        }else{
            holder.stop.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public interface OnItemClickListener{
        void onItemClick(Long id, int index);
    }
    public interface OnItemCheckedChangeListener{
        void onItemCheckedChange(Long id, int index);
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        XUIAlphaLinearLayout root;
        XUILinearLayout bg;
        RelativeLayout checkLayout;
        CheckBox checkBox;
        RadiusImageView photo;
        TextView name,post,team;
        XUIRelativeLayout stop;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.item_labour_roster_root);
            bg = itemView.findViewById(R.id.item_labour_roster_bg);
            checkLayout = itemView.findViewById(R.id.item_labour_roster_check_layout);
            checkBox = itemView.findViewById(R.id.item_labour_roster_check_box);
            photo = itemView.findViewById(R.id.item_labour_roster_photo);
            name = itemView.findViewById(R.id.item_labour_roster_name);
            post = itemView.findViewById(R.id.item_labour_roster_post);
            team = itemView.findViewById(R.id.item_labour_roster_team);
            stop = itemView.findViewById(R.id.item_labour_roster_stop_state);

        }
    }
}
