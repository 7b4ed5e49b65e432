/*
 * One timed reading of a device, appended page by page into RaiseInfoHistoryListAdapter. Any field
 * may be null; the adapter shows a null reading as "--" and a null time as empty text.
 */
package com.fenriro.zgw_v4.module.raise.entity;

import java.util.Date;

/**
 * 扬尘监测历史记录
 */
public class RaiHistoryRecord {
    private Float pm10;
    private Float pm25;
    private Float noise; //噪声
    private Float temperature; //温度
    private Float humidity; //湿度
    /**
     * A Date, so the adapter formats it as yyyy-MM-dd HH:mm:ss instead of showing it raw like
     * RaiDevice.createTime.
     */
    private Date recordTime;

    public Float getPm10() {
        return pm10;
    }

    public void setPm10(Float pm10) {
        this.pm10 = pm10;
    }

    public Float getPm25() {
        return pm25;
    }

    public void setPm25(Float pm25) {
        this.pm25 = pm25;
    }

    public Float getNoise() {
        return noise;
    }

    public void setNoise(Float noise) {
        this.noise = noise;
    }

    public Float getTemperature() {
        return temperature;
    }

    public void setTemperature(Float temperature) {
        this.temperature = temperature;
    }

    public Float getHumidity() {
        return humidity;
    }

    public void setHumidity(Float humidity) {
        this.humidity = humidity;
    }

    public Date getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(Date recordTime) {
        this.recordTime = recordTime;
    }
}
