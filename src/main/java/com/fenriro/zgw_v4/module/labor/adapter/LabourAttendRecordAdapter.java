/*
 * Shows attendance records with name, time, an in/out badge and a photo; tapping a photo that has
 * a URL opens it in a single-image viewer. Records accumulate through addList until clear, so
 * pages loaded one after another are appended in order.
 */
package com.fenriro.zgw_v4.module.labor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.layout.XUIButton;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.dialog.DialogUtil;
import com.fenriro.zgw_v4.module.labor.entity.LabAttendRecord;

import java.util.ArrayList;
import java.util.List;

public class LabourAttendRecordAdapter extends RecyclerView.Adapter<LabourAttendRecordAdapter.ViewHolder> {

    /**
     * Created empty and never reassigned, so getList hands out the same live list that addList and
     * clear change.
     */
    private List<LabAttendRecord> list = new ArrayList<>();
    private Context context;
    public LabourAttendRecordAdapter(Context context){
        this.context = context;
    }

    public void addList(List<LabAttendRecord> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public List<LabAttendRecord> getList(){
        return list;
    }

    public void clear(){
        this.list.clear();
        notifyDataSetChanged();
    }

    @Override
    public LabourAttendRecordAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_labour_attend_record, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LabourAttendRecordAdapter.ViewHolder holder, int i) {
        final LabAttendRecord data = list.get(i);
        holder.name.setText(data.getName());
        holder.time.setText(data.getAttendTime());
        // Only "0" counts as entry; any other value, null included, shows the exit label on the
        // normal color.
        if("0".equals(data.getInOut())){
            holder.state.setText("进");
            holder.state.setBackgroundColor(context.getResources().getColor(R.color.color_51AF99));
        }else{
            holder.state.setText("出");
            holder.state.setBackgroundColor(context.getResources().getColor(R.color.color_normal));
        }
        // The same drawable serves as the placeholder while loading and as the fallback when the
        // URL is missing or fails.
        Glide.with(context).load(data.getAttendPhoto()).error(R.mipmap.nantouxiang).placeholder(R.mipmap.nantouxiang).into(holder.photo);

        holder.photo.setOnClickListener(v -> {
            // Rows without a photo URL ignore the tap; otherwise the viewer gets a one-element
            // list opened at index 0.
            if(!TextUtils.isEmpty(data.getAttendPhoto())){
                List<String> photos = new ArrayList<>();
                photos.add(data.getAttendPhoto());
                DialogUtil.picViewer(context, 0, photos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        TextView name,time;
        XUIButton state;
        RadiusImageView photo;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_labour_attend_record_name);
            time = itemView.findViewById(R.id.item_labour_attend_record_time);
            state = itemView.findViewById(R.id.item_labour_attend_record_state);
            photo = itemView.findViewById(R.id.item_labour_attend_photo);

        }
    }
}
