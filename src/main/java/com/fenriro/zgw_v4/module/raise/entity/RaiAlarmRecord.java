/*
 * Plain holder for one PM10 alarm. fastjson fills it through its setters, and any field left out
 * stays null.
 */
package com.fenriro.zgw_v4.module.raise.entity;

import java.util.Date;

/**
 * PM10超标报警记录
 */
public class RaiAlarmRecord {
    private String serialNumber;
    /**
     * Boxed types keep a missing value as null rather than 0.
     */
    private Float pm10;
    private Integer controlPm10; //国控值
    private Date alarmTime;

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public Float getPm10() {
        return pm10;
    }

    public void setPm10(Float pm10) {
        this.pm10 = pm10;
    }

    public Integer getControlPm10() {
        return controlPm10;
    }

    public void setControlPm10(Integer controlPm10) {
        this.controlPm10 = controlPm10;
    }

    public Date getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(Date alarmTime) {
        this.alarmTime = alarmTime;
    }
}
