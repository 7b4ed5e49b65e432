/*
 * Plain bean for one monitoring device record: its number, online state, push flag and creation
 * time, read and written only through accessors.
 */
package com.fenriro.zgw_v4.module.carrier.entity;

/**
 * 履约监管设备
 */
public class CarDevice {
    private String deviceNumber;
    /**
     * Boxed Integer, so a missing value stays null. online is numeric while hasPush is text, so
     * compare online with 0 and hasPush with "0".
     */
    private Integer online; //0在线
    private String hasPush; //0短信推送
    private String createTime;

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public Integer getOnline() {
        return online;
    }

    public void setOnline(Integer online) {
        this.online = online;
    }

    public String getHasPush() {
        return hasPush;
    }

    public void setHasPush(String hasPush) {
        this.hasPush = hasPush;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
