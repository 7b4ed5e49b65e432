/*
 * Shows video devices as a list of cards (online state, camera type, names, monitor type, last
 * heartbeat time, preview picture) and opens a live-play screen when a card is tapped. Callers
 * change the data only through addAll and clear, and each call refreshes the whole list.
 * onBindViewHolder then fills one recycled ViewHolder from the device at its position.
 */
package com.fenriro.zgw_v4.module.video.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;
import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xui.widget.layout.XUIRelativeLayout;
import com.xuexiang.xutil.common.ObjectUtils;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.module.video.HKDeviceOnlineMediaPlayActivity;
import com.fenriro.zgw_v4.module.video.entity.VidDevice;
import com.fenriro.zgw_v4.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoDeviceListAdapter extends RecyclerView.Adapter<VideoDeviceListAdapter.ViewHolder> {
    /**
     * Private and changed only by addAll and clear, so the count given to the RecyclerView always
     * matches it.
     */
    private List<VidDevice> deviceList = new ArrayList<>();
    /**
     * Used for colours, Glide loads and starting the play screen, so it must stay valid while the
     * list is shown.
     */
    private Context context;

    public VideoDeviceListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends rather than replaces, so duplicates are kept; call clear first to reload. A null
     * list throws from ArrayList.addAll before any refresh.
     */
    public void addAll(List<VidDevice> list) {
        deviceList.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        deviceList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_device_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each branch below sets every view it touches, because the holder may be recycled from
        // another device and would otherwise keep that device's banner, icon, colour or text. A
        // null online value counts as offline, since "0".equals(null) is false.
        VidDevice vidDevice = deviceList.get(position);
        // "0" 表示在线
        if ("0".equals(vidDevice.getOnline())) {
            holder.offlineLayout.setVisibility(View.GONE);
            holder.stateImage.setImageResource(R.mipmap.video_device_online);
            holder.state.setText("在线");
            holder.state.setTextColor(context.getResources().getColor(R.color.color_51AF99));
        } else {
            holder.offlineLayout.setVisibility(View.VISIBLE);
            holder.stateImage.setImageResource(R.mipmap.video_device_offline);
            holder.state.setText("离线");
            holder.state.setTextColor(context.getResources().getColor(R.color.color_DA4646));
        }
        // Only "0" gives the gun-camera icon; any other value, null included, shows the
        // ball-camera icon.
        if ("0".equals(vidDevice.getDeviceType())) {
            holder.deviceType.setImageResource(R.mipmap.gun_camera);
        } else {
            holder.deviceType.setImageResource(R.mipmap.ball_camera);
        }
        holder.deviceName.setText(vidDevice.getName());
        holder.projectName.setText(vidDevice.getProjectName());
        // A row without a heartbeat time shows none, not the time of the device it showed before.
        if (ObjectUtils.isNotEmpty(vidDevice.getHeartbeatTime()))
            holder.offlineTime.setText(DateUtils.format(vidDevice.getHeartbeatTime(), "yyyy-MM-dd HH:mm:ss"));
        else
            holder.offlineTime.setText("");
        // "0" maps to construction site and "1" to sales office; every other value, null included,
        // falls through to dust.
        holder.monitorType.setText("0".equals(vidDevice.getMonitorType()) ? "施工现场" : ("1".equals(vidDevice.getMonitorType()) ? "售楼部" : "扬尘"));
        // Loading into a view cancels Glide's earlier request for it, so a recycled card does not
        // get the previous device's picture; the default background shows while loading and on
        // failure.
        Glide.with(context)
                .load(vidDevice.getPicUrl())
                .placeholder(R.mipmap.video_device_def_bg)
                .error(R.mipmap.video_device_def_bg)
                .into(holder.preview);
        // Replaced on every bind and capturing this position's device, so a tap opens the device
        // now shown, passing its monitor point as the "code" extra.
        holder.root.setOnClickListener(v -> {
            Log.e("TAG", "setOnClickListener: " + vidDevice.getMonitorPoint());
            Intent intent = new Intent(context, HKDeviceOnlineMediaPlayActivity.class);
            intent.putExtra("code", vidDevice.getMonitorPoint());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return deviceList == null ? 0 : deviceList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        XUIAlphaLinearLayout root;
        XUIAlphaImageView preview;
        ImageView stateImage;
        TextView state;
        TextView projectName;
        ImageView deviceType;
        TextView deviceName;
        TextView monitorType;
        TextView offlineTime;
        XUILinearLayout offlineLayout;
        XUIRelativeLayout previewLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.item_video_device_content);
            preview = itemView.findViewById(R.id.item_video_device_preview);
            offlineLayout = itemView.findViewById(R.id.item_video_device_offline_layout);
            previewLayout = itemView.findViewById(R.id.item_video_device_preview_layout);
            offlineTime = itemView.findViewById(R.id.item_video_device_offline_tiem);
            projectName = itemView.findViewById(R.id.item_video_project_name);
            deviceName = itemView.findViewById(R.id.item_video_device_name);
            stateImage = itemView.findViewById(R.id.item_video_device_state_image);
            state = itemView.findViewById(R.id.item_video_device_state);
            deviceType = itemView.findViewById(R.id.item_video_device_type);
            monitorType = itemView.findViewById(R.id.item_video_monitor_type);
        }
    }

}
