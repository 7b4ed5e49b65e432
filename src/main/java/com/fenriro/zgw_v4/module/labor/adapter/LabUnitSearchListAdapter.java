/*
 * Shows unit search results as one text row per QccUnitList entry, filled with its name, and
 * reports a tap on that name to an optional listener along with the row position. setList swaps in
 * the caller's list and redraws every row.
 */
package com.fenriro.zgw_v4.module.labor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.dialog.listener.OnItemClickListener;
import com.fenriro.zgw_v4.module.labor.entity.QccUnitList;

import java.util.List;

public class LabUnitSearchListAdapter extends RecyclerView.Adapter<LabUnitSearchListAdapter.ViewHolder>{

    /**
     * Held by reference and may be null; getItemCount then reports zero rows, so passing null to
     * setList empties the view without error.
     */
    private List<QccUnitList> list;
    private OnItemClickListener<QccUnitList> onItemClickListener;

    public void setList(List<QccUnitList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<QccUnitList> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public LabUnitSearchListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_labour_unit_search, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LabUnitSearchListAdapter.ViewHolder holder, int i) {
        final QccUnitList qccUnitList = list.get(i);
        holder.name.setText(qccUnitList.getName());
        // Only the name view reacts to taps, not the whole row, and with no listener set the tap
        // does nothing.
        holder.name.setOnClickListener(view -> {
            if(onItemClickListener != null){
                onItemClickListener.onItemClick(qccUnitList,i);
            }
        });

    }


    @Override
    public int getItemCount() {
        return list !=null?list.size():0;
    }


    class ViewHolder extends RecyclerView.ViewHolder{
        XUIAlphaTextView name;
        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_labour_unit_search_name);
        }
    }
}
