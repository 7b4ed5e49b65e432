/*
 * Plain bean for one attendance device record; every field, including the coded ones, is kept as
 * text.
 */
package com.fenriro.zgw_v4.module.device.entity;

/**
 * 劳务考勤设备
 */
public class LabDevice {
    private String name;
    private String sn; //序列号
    /**
     * Stored as a String, so the check is against "1", not the number 1; null or any other value
     * means the online state is not shown.
     */
    private String deviceType; //1时显示在线状态
    /**
     * Unlike CarDevice and EleDevice, online is text here, so compare it with "0".
     */
    private String online; //0在线
    private String inoutType; //0进，1出，其他全部
    private String createTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getInoutType() {
        return inoutType;
    }

    public void setInoutType(String inoutType) {
        this.inoutType = inoutType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
