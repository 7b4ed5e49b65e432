/*
 * Holds one device list row as plain fields with getters and setters; nothing is computed, checked
 * or defaulted, so each value, null included, reads back exactly as it was set.
 */
package com.fenriro.zgw_v4.module.tower.entity;

/**
 * 塔吊设备列表项
 */
public class TowDeviceList {
    private String name;
    private String serialNumber;
    /**
     * A string code rather than a boolean, so compare it with "0" instead of testing for truth,
     * and expect null when it was never set.
     */
    private String online; //0在线
    private Integer monitorPointNum; //监控点数量
    private String createTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public Integer getMonitorPointNum() {
        return monitorPointNum;
    }

    public void setMonitorPointNum(Integer monitorPointNum) {
        this.monitorPointNum = monitorPointNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
