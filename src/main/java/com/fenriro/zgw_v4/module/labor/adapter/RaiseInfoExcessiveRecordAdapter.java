/*
 * Lists alarm records, each row showing the PM10 reading, the control value, the device serial
 * number and the alarm time. The host appends rows with addAll and empties the list with clear,
 * each followed by a full redraw. Rows have no click handling.
 */
package com.fenriro.zgw_v4.module.labor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.module.raise.entity.RaiAlarmRecord;
import com.fenriro.zgw_v4.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class RaiseInfoExcessiveRecordAdapter extends RecyclerView.Adapter<RaiseInfoExcessiveRecordAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts empty and is only appended to or cleared, never replaced, so getItemCount's null
     * branch does not arise.
     */
    private List<RaiAlarmRecord> list = new ArrayList<>();

    public RaiseInfoExcessiveRecordAdapter(Context context) {
        this.context = context;
    }

    public void addAll(List<RaiAlarmRecord> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        this.list.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_raise_info_excessive_record, parent, false);
        return new RaiseInfoExcessiveRecordAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RaiAlarmRecord record = list.get(position);
        holder.pm10.setText(String.valueOf(record.getPm10()));
        // The control value is shown as text after a fixed label, not as a bare number.
        holder.con.setText("国控值：" + record.getControlPm10());
        holder.imei.setText(record.getSerialNumber());
        // The alarm time is rendered with the year-month-day hour:minute:second pattern through
        // DateUtils.
        holder.time.setText(DateUtils.format(record.getAlarmTime(),"yyyy-MM-dd HH:mm:ss"));
        // The state label is hidden on every row, whatever the record holds.
        holder.state.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView pm10;
        TextView con;
        TextView imei;
        TextView state;
        TextView time;

        public ViewHolder(@NonNull View v) {
            super(v);
            pm10 = v.findViewById(R.id.item_raise_info_excessive_record_pm10);
            con = v.findViewById(R.id.item_raise_info_excessive_record_con);
            imei = v.findViewById(R.id.item_raise_info_excessive_record_imei);
            state = v.findViewById(R.id.item_raise_info_excessive_record_state);
            time = v.findViewById(R.id.item_raise_info_excessive_record_time);
        }
    }

}
