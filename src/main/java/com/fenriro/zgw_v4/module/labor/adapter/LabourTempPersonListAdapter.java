/*
 * Shows temporary personnel with photo, name, type and a valid or invalid status on alternating
 * row colours. The host appends rows with addAll, replaces one with set or drops one with remove,
 * each followed by a full redraw. Row taps go back through a generic item listener that carries
 * the person and the position.
 */
package com.fenriro.zgw_v4.module.labor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.dialog.listener.OnItemClickListener;
import com.fenriro.zgw_v4.module.labor.entity.LabTempPerson;
import com.fenriro.zgw_v4.utils.Const;

import java.util.ArrayList;
import java.util.List;

public class LabourTempPersonListAdapter extends RecyclerView.Adapter<LabourTempPersonListAdapter.ViewHolder> {
    private Context context;
    private List<LabTempPerson> list = new ArrayList<>();
    /**
     * Status text colours: normal for a status of "0", error for any other value, including null.
     */
    private int normal = Color.parseColor("#0FDEBF");
    private int error = Color.parseColor("#EA394B");
    private OnItemClickListener<LabTempPerson> onItemClickListener;

    public LabourTempPersonListAdapter(Context context) {
        this.context = context;
    }

    public void addAll(List<LabTempPerson> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void set(int position, LabTempPerson person) {
        list.set(position, person);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }


    public List<LabTempPerson> getList() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener<LabTempPerson> listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_labour_temp_person_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final LabTempPerson person = list.get(position);
        // Glide fetches getPhoto() asynchronously into the image view, replacing any earlier
        // request made on the same view.
        Glide.with(context).load(person.getPhoto()).into(holder.photo);
        holder.name.setText(person.getName());
        // getType must be a decimal index within Const.TEMP_PERSON_TYPE, or the parse or lookup
        // throws.
        holder.type.setText(Const.TEMP_PERSON_TYPE[Integer.parseInt(person.getType())]);
        // Only "0" counts as valid; every other value, null included, shows the invalid label.
        holder.status.setText("0".equals(person.getStatus()) ? "有效" : "失效");
        holder.status.setTextColor("0".equals(person.getStatus()) ? normal : error);
        if(position % 2 == 0){
            holder.bg.setBackgroundColor(Color.WHITE);
        } else {
            // Both parities are set because holders are reused across positions.
            holder.bg.setBackgroundColor(Color.parseColor("#F7F7F7"));
        }
        holder.root.setOnClickListener(v -> {
            // The listener must be set before a tap; the position is the one captured at this
            // bind, kept current by the full redraws.
            onItemClickListener.onItemClick(person, position);
        });
    }

    @Override
    public int getItemCount() {
        // The list is created with the adapter and never reassigned, so no null check is needed
        // here.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        XUIAlphaLinearLayout root;
        XUILinearLayout bg;
        RadiusImageView photo;
        TextView name;
        TextView type;
        TextView status;


        public ViewHolder(@NonNull View v) {
            super(v);
            root = v.findViewById(R.id.item_temp_person_list_root);
            bg = v.findViewById(R.id.item_temp_person_list_bg);
            photo = v.findViewById(R.id.item_temp_person_list_photo);
            name = v.findViewById(R.id.item_temp_person_list_name);
            type = v.findViewById(R.id.item_temp_person_list_type);
            status = v.findViewById(R.id.item_temp_person_list_status);
        }
    }
}
