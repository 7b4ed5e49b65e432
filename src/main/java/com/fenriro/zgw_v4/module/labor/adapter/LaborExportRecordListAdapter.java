/*
 * Lists export records with a 1-based serial number, creation time and file name, and forwards
 * download and remove taps on a record to a single listener. The list comes in through setList by
 * reference, and clear empties that same list object before redrawing.
 */
package com.fenriro.zgw_v4.module.labor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.module.labor.entity.SysExportRecord;

import java.util.List;

public class LaborExportRecordListAdapter extends RecyclerView.Adapter<LaborExportRecordListAdapter.ViewHolder> {

    private List<SysExportRecord> list;

    private OnItemClickListener onItemClickListener;

    public void setList(List<SysExportRecord> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Because setList keeps the caller's list, clearing here also empties the list the caller
     * holds; with no list set it only redraws.
     */
    public void clear(){
        if(list != null){
            list.clear();
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public LaborExportRecordListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_export_record, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LaborExportRecordListAdapter.ViewHolder holder, int position) {
        final SysExportRecord data = list.get(position);
        // Positions start at zero, so the first row (position 0) shows "1" and the tenth shows
        // "10".
        holder.serialNumber.setText(String.valueOf(1 + position));
        holder.createTime.setText(data.getCreateTime());
        holder.fileName.setText(data.getFileName());

        // Callbacks receive only the record, not its position, and the listener is called without
        // a null check, so it must be set before buttons are tapped.
        holder.downloadBtn.setOnClickListener(v -> {
            onItemClickListener.onDownloadClick(data);
        });

        holder.removeBtn.setOnClickListener(v -> {
            onItemClickListener.onRemoveClick(data);
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        public TextView serialNumber;
        public TextView createTime;
        public TextView fileName;
        public XUIAlphaTextView downloadBtn;
        public XUIAlphaTextView removeBtn;

        public ViewHolder(View itemView) {
            super(itemView);

            serialNumber = itemView.findViewById(R.id.item_export_record_serial_number);
            createTime = itemView.findViewById(R.id.item_export_record_create_time);
            fileName = itemView.findViewById(R.id.item_export_record_file_name);
            downloadBtn = itemView.findViewById(R.id.item_export_record_download_btn);
            removeBtn = itemView.findViewById(R.id.item_export_record_remove_btn);
        }
    }

    public interface OnItemClickListener{
        void onDownloadClick(SysExportRecord data);
        void onRemoveClick(SysExportRecord data);
    }
}
