package com.fenriro.zgw_v4.module.raise.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.module.raise.RaiseInfoActivity;
import com.fenriro.zgw_v4.module.raise.entity.RaiDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Raise device rows of one tab. setList keeps the caller's list, so the tab's list is shown as it
 * is at the time of the call. A row click opens RaiseInfoActivity for that device.
 */
public class RaiseListAdapter extends RecyclerView.Adapter<RaiseListAdapter.ViewHolder> {
    private Context context;
    private List<RaiDevice> list = new ArrayList<>();
    /**
     * 0 正常，1 超标，2 不在线. It only chooses the state label, so set it before setList.
     */
    private int type = 0;

    public RaiseListAdapter(Context context) {
        this.context = context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setList(List<RaiDevice> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_raise_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RaiDevice device = list.get(position);
        holder.deviceNumber.setText(device.getDeviceNumber());
        holder.projectName.setText(device.getProjectName());
        holder.pm10.setText("PM10：" + (device.getPm10() == null ? "--" : String.valueOf(device.getPm10()))
                + " ug/m³    国控值：" + device.getControlPm10());
        if (type == 0) {
            holder.state.setText("正常");
            holder.state.setTextColor(context.getResources().getColor(R.color.color_51AF99));
        } else if (type == 1) {
            // A null or unknown hour status is still in the exceeding list, shown as 超标.
            holder.state.setText("2".equals(device.getHourStatus()) ? "二次超标" : "1".equals(device.getHourStatus()) ? "一次超标" : "超标");
            holder.state.setTextColor(context.getResources().getColor(R.color.color_DA4646));
        } else {
            holder.state.setText("离线");
            holder.state.setTextColor(context.getResources().getColor(R.color.color_999999));
        }
        // The listener captures this bind's device, so a recycled row opens the device it shows.
        holder.content.setOnClickListener(v -> {
            Intent intent = new Intent(context, RaiseInfoActivity.class);
            intent.putExtra("deviceId", device.getDeviceId());
            intent.putExtra("projectName", device.getProjectName());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout content;
        TextView deviceNumber;
        TextView state;
        TextView projectName;
        TextView pm10;

        public ViewHolder(@NonNull View v) {
            super(v);
            content = v.findViewById(R.id.item_raise_list_content);
            deviceNumber = v.findViewById(R.id.item_raise_list_device_number);
            state = v.findViewById(R.id.item_raise_list_state);
            projectName = v.findViewById(R.id.item_raise_list_project_name);
            pm10 = v.findViewById(R.id.item_raise_list_pm10);
        }
    }
}
