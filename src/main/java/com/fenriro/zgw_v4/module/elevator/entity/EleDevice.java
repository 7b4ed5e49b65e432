/*
 * Plain bean for one lift device record, carrying its record number alongside the serial number,
 * online state and creation time.
 */
package com.fenriro.zgw_v4.module.elevator.entity;

/**
 * 升降机设备
 */
public class EleDevice {
    private String name;
    private String serialNumber;
    /**
     * Boxed Integer: null when the value is missing, so compare with equals against 0 instead of
     * unboxing it.
     */
    private Integer online; //0在线
    private String recordNumber; //备案编号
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

    public Integer getOnline() {
        return online;
    }

    public void setOnline(Integer online) {
        this.online = online;
    }

    public String getRecordNumber() {
        return recordNumber;
    }

    public void setRecordNumber(String recordNumber) {
        this.recordNumber = recordNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
