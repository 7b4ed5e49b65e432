/*
 * Shows DeviceInfo records in a RecyclerView, one card per record inflated from
 * item_all_device_list. Callers append records with addList or empty the list with clear, and both
 * refresh every row. onBindViewHolder fills each card from its record. It picks a colour and label
 * from the online flag, and an icon from the device type.
 */
package com.fenriro.zgw_v4.module.device.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.layout.XUIRelativeLayout;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.module.device.entity.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class AllDeviceListAdapter extends RecyclerView.Adapter<AllDeviceListAdapter.ViewHolder> {

    /**
     * Owned by the adapter. getList returns this same instance, so changes made through it are not
     * shown until the adapter is notified.
     */
    private List<DeviceInfo> list = new ArrayList<>();
    /**
     * Indexed by DeviceInfo.getDeviceType(), so the type must be 0 to 5. For example, type 2
     * selects sp_device_icon, while 6 or -1 would throw ArrayIndexOutOfBoundsException during
     * binding.
     */
    private int[] deviceTypeArr = {
            R.mipmap.project_person_icon,
            R.mipmap.yc_device_icon,
            R.mipmap.sp_device_icon,
            R.mipmap.tj_device_icon,
            R.mipmap.dt_device_icon,
            R.mipmap.project_yzc_icon,
    };

    public AllDeviceListAdapter() {

    }

    /**
     * Appends rather than replaces, so call clear() first to reload. A null argument throws from
     * addAll.
     */
    public void addList(List<DeviceInfo> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public List<DeviceInfo> getList() {
        return list;
    }

    public void clear() {
        this.list.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params without
        // attaching the item, since RecyclerView adds it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_device_list, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DeviceInfo entity = list.get(position);
        holder.name.setText(entity.getName());

        // Only the exact string "0" counts as online. Any other value, including null, takes the
        // offline branch with the second colour and the label 离线.
        if ("0".equals(entity.getOnline())) {
            int color = Color.parseColor("#51AF99");
            holder.onlineStatus.setBackgroundColor(color);
            holder.onlineText.setTextColor(color);
            holder.onlineText.setText("在线");
        } else {
            int color = Color.parseColor("#A5B2C3");
            holder.onlineStatus.setBackgroundColor(color);
            holder.onlineText.setTextColor(color);
            holder.onlineText.setText("离线");
        }

        // GONE rather than INVISIBLE, so a hidden status row takes no space in the card.
        holder.onlineStatusLayout.setVisibility(entity.isShowOnlineStatus() ? View.VISIBLE : View.GONE);
        holder.serialNumber.setText(entity.getSerialNumber());
        holder.deviceType.setImageResource(deviceTypeArr[entity.getDeviceType()]);
        holder.otherTitle.setText(entity.getOtherTitle());
        holder.otherInfo.setText(entity.getOtherInfo());
        holder.createTime.setText(entity.getCreateTime());
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Finds the card's child views once per inflated item, so rebinding a recycled row reuses them
     * without further lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        LinearLayout onlineStatusLayout;
        XUIRelativeLayout onlineStatus;
        TextView onlineText;
        TextView serialNumber;
        ImageView deviceType;
        TextView otherTitle;
        TextView otherInfo;
        TextView createTime;

        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.item_all_device_list_name);
            onlineStatusLayout = view.findViewById(R.id.item_all_device_list_online_status_layout);
            onlineStatus = view.findViewById(R.id.item_all_device_list_online_status);
            onlineText = view.findViewById(R.id.item_all_device_list_online_text);
            serialNumber = view.findViewById(R.id.item_all_device_list_serial_number);
            deviceType = view.findViewById(R.id.item_all_device_list_device_type);
            otherTitle = view.findViewById(R.id.item_all_device_list_other_title);
            otherInfo = view.findViewById(R.id.item_all_device_list_other_info);
            createTime = view.findViewById(R.id.item_all_device_list_create_time);
        }
    }
}
