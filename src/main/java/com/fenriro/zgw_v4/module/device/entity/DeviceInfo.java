/*
 * Flat display bean that keeps every device kind's details in the same set of fields, mostly text,
 * so a single row layout can show any of them.
 */
package com.fenriro.zgw_v4.module.device.entity;

/**
 * One row of AllDeviceListAdapter, copied from whichever of the six device kinds is selected. deviceType is the tile index 0 to 5.
 */
public class DeviceInfo {
    private String name;
    /**
     * CarDevice and EleDevice store online as an Integer, so their values must be turned into
     * text, for example 0 to "0", when this field is filled from them.
     */
    private String online; //0在线
    private String serialNumber;
    /**
     * Primitive int, so an unset type reads as 0 rather than null.
     */
    private int deviceType;
    private String otherTitle;
    private String otherInfo;
    private String createTime;
    /**
     * Primitive boolean, so it is false unless a row explicitly sets it.
     */
    private boolean showOnlineStatus;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getOtherTitle() {
        return otherTitle;
    }

    public void setOtherTitle(String otherTitle) {
        this.otherTitle = otherTitle;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isShowOnlineStatus() {
        return showOnlineStatus;
    }

    public void setShowOnlineStatus(boolean showOnlineStatus) {
        this.showOnlineStatus = showOnlineStatus;
    }
}
