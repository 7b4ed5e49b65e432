package com.fenriro.zgw_v4.module.raise.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseFragment;
import com.fenriro.zgw_v4.module.raise.entity.RaiDevice;

/**
 * Detail page of one raise device. RaiseInfoActivity fetches the device and hands it over through
 * setRaiseDeviceData, which may happen before or after this fragment's view exists.
 */
public class RaiseInfoFragment extends BaseFragment {

    private String deviceId;  /*设备Id*/
    private String projectName;
    private RaiDevice raiseDevice;
    private LinearLayout detailLayout;

    public RaiseInfoFragment(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * For the system, which recreates the fragment; RaiseInfoActivity then hands it the device.
     */
    public RaiseInfoFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_raise_info;
    }

    @Override
    protected void initViews() {
        detailLayout = mRootView.findViewById(R.id.raise_info_detail_layout);
        showRaiseDeviceData();
    }

    public void setRaiseDeviceData(RaiDevice raiseDevice) {
        this.raiseDevice = raiseDevice;
        showRaiseDeviceData();
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
        showRaiseDeviceData();
    }

    /**
     * Redraws every row. Does nothing until both the view and the device are there.
     */
    private void showRaiseDeviceData() {
        if (detailLayout == null || getView() == null || raiseDevice == null) return;
        detailLayout.removeAllViews();
        addRow("项目名称", projectName != null ? projectName : raiseDevice.getProjectName());
        addRow("设备编号", raiseDevice.getDeviceNumber());
        addRow("序列号", raiseDevice.getSerialNumber());
        addRow("在线状态", "0".equals(raiseDevice.getOnline()) ? "在线" : "离线");
        addRow("PM2.5", value(raiseDevice.getPm25()) + " ug/m³");
        addRow("PM10", value(raiseDevice.getPm10()) + " ug/m³");
        addRow("小时PM10", value(raiseDevice.getHourPm10()) + " ug/m³");
        addRow("国控值", raiseDevice.getControlPm10() + " ug/m³");
        addRow("噪声", value(raiseDevice.getNoise()) + " dB");
        addRow("温度", value(raiseDevice.getTemperature()) + " ℃");
        addRow("湿度", value(raiseDevice.getHumidity()) + " %");
        addRow("风速", value(raiseDevice.getWindSpeed()) + " m/s");
        addRow("风向", raiseDevice.getWindDirection());
        // Same reading as the device list: only "0" is on.
        addRow("喷淋状态", "0".equals(raiseDevice.getSprayStatus()) ? "开启" : "关闭");
        addRow("创建时间", raiseDevice.getCreateTime());
    }

    private void addRow(String title, String info) {
        View row = LayoutInflater.from(getContext()).inflate(R.layout.item_raise_info_detail_row, detailLayout, false);
        ((TextView) row.findViewById(R.id.item_raise_info_detail_title)).setText(title);
        ((TextView) row.findViewById(R.id.item_raise_info_detail_info)).setText(info);
        detailLayout.addView(row);
    }

    /**
     * A missing reading shows as "--".
     */
    private String value(Float v) {
        return v == null ? "--" : String.valueOf(v);
    }
}
