/*
 * Carries one video monitoring device as plain mutable fields. Device type, monitor kind and
 * online state are string codes rather than enums, so callers compare strings. Nothing is
 * validated and no defaults are set, so unset fields stay null.
 */
package com.fenriro.zgw_v4.module.video.entity;

import java.util.Date;

/**
 * 视频监控设备
 */
public class VidDevice {
    private String name;
    private String serialNumber;
    private String projectName;
    /**
     * The comparison is on the string, so null or an empty value falls into the "other" kind as
     * well.
     */
    private String deviceType; //0枪机，其他球机
    /**
     * Only "0" and "1" are named, so any other value, null included, lands in the remaining kind.
     */
    private String monitorType; //0施工现场，1售楼部，其他扬尘
    private String monitorPoint; //监控点编号，播放时作为code
    private String online; //0在线
    private String picUrl; //预览图
    /**
     * A Date, unlike createTime, which stays text; DateUtils.format turns it into a string and
     * gives an empty string when it is null.
     */
    private Date heartbeatTime; //最后心跳时间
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

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getMonitorType() {
        return monitorType;
    }

    public void setMonitorType(String monitorType) {
        this.monitorType = monitorType;
    }

    public String getMonitorPoint() {
        return monitorPoint;
    }

    public void setMonitorPoint(String monitorPoint) {
        this.monitorPoint = monitorPoint;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public Date getHeartbeatTime() {
        return heartbeatTime;
    }

    public void setHeartbeatTime(Date heartbeatTime) {
        this.heartbeatTime = heartbeatTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
