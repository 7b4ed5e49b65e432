/*
 * Holds the readings shown in a device's history list. The owning screen feeds pages through
 * addAll and resets through clear, and each call ends in a full notifyDataSetChanged.
 * onBindViewHolder turns one record into a time line and five labelled readings. Records keep
 * arrival order, and nothing filters a record that appears in two pages.
 */
package com.fenriro.zgw_v4.module.raise.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.module.raise.entity.RaiHistoryRecord;
import com.fenriro.zgw_v4.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * History records of one device. addAll appends a page, clear empties the list for a new query.
 */
public class RaiseInfoHistoryListAdapter extends RecyclerView.Adapter<RaiseInfoHistoryListAdapter.ViewHolder> {
    /**
     * The adapter owns this list. addAll copies the elements in, so later changes to the caller's
     * page list do not show here.
     */
    private List<RaiHistoryRecord> list = new ArrayList<>();

    public void addAll(List<RaiHistoryRecord> list) {
        // A page without data adds nothing.
        if (list != null) this.list.addAll(list);
        // Notifies even when the page was null and nothing was added.
        notifyDataSetChanged();
    }

    /**
     * Call this before loading the first page of a new query, or the old rows stay above the new
     * ones.
     */
    public void clear() {
        this.list.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_raise_info_history_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RaiHistoryRecord record = list.get(position);
        // A null time leaves the field empty instead of passing null to DateUtils.format.
        holder.time.setText(record.getRecordTime() == null ? "" : DateUtils.format(record.getRecordTime(), "yyyy-MM-dd HH:mm:ss"));
        holder.pm10.setText("PM10：" + value(record.getPm10()) + " ug/m³");
        holder.pm25.setText("PM2.5：" + value(record.getPm25()) + " ug/m³");
        holder.noise.setText("噪声：" + value(record.getNoise()) + " dB");
        holder.temperature.setText("温度：" + value(record.getTemperature()) + " ℃");
        holder.humidity.setText("湿度：" + value(record.getHumidity()) + " %");
    }

    /**
     * A missing reading shows as "--".
     */
    private String value(Float v) {
        // String.valueOf prints Java's float form, so a reading of 35 shows as "35.0".
        return v == null ? "--" : String.valueOf(v);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the six text views once per inflated row, so binding does no view lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView time;
        TextView pm10;
        TextView pm25;
        TextView noise;
        TextView temperature;
        TextView humidity;

        public ViewHolder(@NonNull View v) {
            super(v);
            time = v.findViewById(R.id.item_raise_info_history_time);
            pm10 = v.findViewById(R.id.item_raise_info_history_pm10);
            pm25 = v.findViewById(R.id.item_raise_info_history_pm25);
            noise = v.findViewById(R.id.item_raise_info_history_noise);
            temperature = v.findViewById(R.id.item_raise_info_history_temperature);
            humidity = v.findViewById(R.id.item_raise_info_history_humidity);
        }
    }
}
