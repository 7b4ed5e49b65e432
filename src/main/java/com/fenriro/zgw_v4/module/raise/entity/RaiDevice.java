/*
 * Holds one dust-monitoring device with its latest readings, filled through its setters and shown
 * by the device list rows and the detail page. The status fields are strings compared against
 * literal codes, so null or an unknown code falls to the default label. The readings are boxed so
 * that a missing value stays null, and the views print a null reading as "--".
 */
package com.fenriro.zgw_v4.module.raise.entity;

/**
 * 扬尘监测设备及其最新读数
 */
public class RaiDevice {
    /**
     * Passed as the "deviceId" extra when a list row opens RaiseInfoActivity.
     */
    private String deviceId;
    private String deviceNumber;
    private String serialNumber;
    private String projectName;
    /**
     * Only "0" reads as 在线; null or any other value shows 离线.
     */
    private String online; //0在线，1离线
    /**
     * Read only by rows on the exceeding tab of the list.
     */
    private String hourStatus; //0正常，1一次超标，2二次超标
    /**
     * Any value other than "0", null included, shows as 关闭 on the detail page.
     */
    private String sprayStatus; //0喷淋开启
    private Float pm10; //实时PM10
    /**
     * The detail page shows both PM10 values, while a list row shows only the realtime pm10.
     */
    private Float hourPm10; //小时PM10
    /**
     * An Integer, unlike the Float readings; it is printed next to PM10 in both the list row and
     * the detail page.
     */
    private Integer controlPm10; //国控值
    private Float pm25;
    private Float noise; //噪声
    private Float temperature; //温度
    private Float humidity; //湿度
    private Float windSpeed; //风速
    private String windDirection; //风向
    /**
     * Kept as the server's string and shown unformatted, unlike the Date fields of the record
     * classes.
     */
    private String createTime;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getHourStatus() {
        return hourStatus;
    }

    public void setHourStatus(String hourStatus) {
        this.hourStatus = hourStatus;
    }

    public String getSprayStatus() {
        return sprayStatus;
    }

    public void setSprayStatus(String sprayStatus) {
        this.sprayStatus = sprayStatus;
    }

    public Float getPm10() {
        return pm10;
    }

    public void setPm10(Float pm10) {
        this.pm10 = pm10;
    }

    public Float getHourPm10() {
        return hourPm10;
    }

    public void setHourPm10(Float hourPm10) {
        this.hourPm10 = hourPm10;
    }

    public Integer getControlPm10() {
        return controlPm10;
    }

    public void setControlPm10(Integer controlPm10) {
        this.controlPm10 = controlPm10;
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

    public Float getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(Float windSpeed) {
        this.windSpeed = windSpeed;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public void setWindDirection(String windDirection) {
        this.windDirection = windDirection;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
