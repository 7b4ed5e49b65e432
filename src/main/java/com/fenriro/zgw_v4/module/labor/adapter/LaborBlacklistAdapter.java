/*
 * Renders blacklist entries as rows with a photo, the name plus a role label, and a status line,
 * and sends three kinds of tap to one listener: on the row, on the remove button and on the check
 * button. Two permission flags are read once in the constructor and decide, together with each
 * entry's status, which buttons appear. Every mutation method edits the backing list in place and
 * then redraws all rows, so the index captured in each click handler matches the row's current
 * position.
 */
package com.fenriro.zgw_v4.module.labor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.module.labor.entity.LabBlacklist;
import com.fenriro.zgw_v4.utils.LoginHelper;

import java.util.ArrayList;
import java.util.List;

public class LaborBlacklistAdapter extends RecyclerView.Adapter<LaborBlacklistAdapter.ViewHolder> {

    private List<LabBlacklist> list = new ArrayList<>();
    private Context context;
    /**
     * Read once at construction, so a later permission change only shows in a newly created
     * adapter.
     */
    private boolean hasRemovePermission,hasCheckPermission;
    public LaborBlacklistAdapter(Context context){
        this.context = context;
        this.hasRemovePermission = LoginHelper.hasPermissions("labor:blacklist:remove");
        this.hasCheckPermission = LoginHelper.hasPermissions("labor:blacklist:check");
    }

    public void addAll(List<LabBlacklist> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        this.list.clear();
        notifyDataSetChanged();
    }

    public void remove(int position) {
        this.list.remove(position);
        notifyDataSetChanged();
    }

    public void set(int position, LabBlacklist labBlacklist) {
        this.list.set(position, labBlacklist);
        notifyDataSetChanged();
    }

    public LabBlacklist get(int position) {
        return list.get(position);
    }

    private OnBlacklistItemClickListener onBlacklistItemClickListener;

    public void setOnBlacklistItemClickListener(OnBlacklistItemClickListener onBlacklistItemClickListener) {
        this.onBlacklistItemClickListener = onBlacklistItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_labor_blacklist, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        final LabBlacklist data = list.get(i);
        // Type "0" and "1" pick the first two labels; any other value, null included, falls
        // through to the third. The status label is chosen the same way, so an unknown status
        // shows the last label.
        String type = "0".equals(data.getType()) ? "建筑工人": ("1".equals(data.getType()) ? "管理人员" : "岗位人员");
        String status = "0".equals(data.getStatus()) ? "通过": ("1".equals(data.getStatus()) ? "待审核" : "驳回");
        holder.name.setText(data.getName() + "(" + type + ")");
        holder.status.setText("状态：" + status);
        Glide.with(context).load(data.getIdphoto()).error(R.mipmap.nantouxiang).placeholder(R.mipmap.nantouxiang).into(holder.photo);
        // Both buttons are hidden first because a recycled holder may still show buttons from its
        // previous item; the branches below only turn them back on.
        holder.checkBtn.setVisibility(View.GONE);
        holder.removeBtn.setVisibility(View.GONE);
        if("0".equals(data.getStatus())){//通过 只有条目可点击
            holder.checkBtn.setVisibility(View.GONE);
        }else if("1".equals(data.getStatus())){//待审核  检测按钮
            // A pending entry shows the check button only to users with the check permission, but
            // its icon is set either way.
            if(hasCheckPermission){
                holder.checkBtn.setVisibility(View.VISIBLE);
            }
            holder.checkBtn.setImageResource(R.mipmap.blacklist_check);
        }else if("2".equals(data.getStatus())){//驳回 检测按钮
            holder.checkBtn.setVisibility(View.VISIBLE);
            holder.checkBtn.setImageResource(R.mipmap.blacklist_resubmit);
        }

        // Remove depends only on the permission, not on status; for example, an entry with status
        // "0" and remove permission shows remove and no check button.
        if(hasRemovePermission){
            holder.removeBtn.setVisibility(View.VISIBLE);
        }

        // The listener is called without a null check, so it has to be set before rows can be
        // tapped.
        holder.root.setOnClickListener(v -> {
            onBlacklistItemClickListener.onItemClick(data, i);
        });

        holder.removeBtn.setOnClickListener(v -> {
            onBlacklistItemClickListener.onRemoveBtnClick(data, i);
        });

        holder.checkBtn.setOnClickListener(v -> {
            onBlacklistItemClickListener.onCheckBtnClick(data, i);
        });

    }

    @Override
    public int getItemCount() {
        return list !=null?list.size():0;
    }


    class ViewHolder extends RecyclerView.ViewHolder{

        XUILinearLayout root;
        ImageView photo;
        TextView name,status;
        XUIAlphaImageButton removeBtn,checkBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.item_labor_blacklist_root);
            photo = itemView.findViewById(R.id.item_labor_blacklist_photo);
            name = itemView.findViewById(R.id.item_labor_blacklist_name);
            status = itemView.findViewById(R.id.item_labor_blacklist_status);
            removeBtn = itemView.findViewById(R.id.item_labor_blacklist_remove);
            checkBtn = itemView.findViewById(R.id.item_labor_blacklist_check);
        }
    }

    /**
     * Each callback receives the bound item and the adapter position it was bound at.
     */
    public interface OnBlacklistItemClickListener{
        void onItemClick(LabBlacklist item, int index);
        void onRemoveBtnClick(LabBlacklist item, int index);
        void onCheckBtnClick(LabBlacklist item, int index);
    }
}
