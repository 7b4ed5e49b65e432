/*
 * Plain bean for one attendance entry: who it is, when it happened, which direction, and the
 * captured photo.
 */
package com.fenriro.zgw_v4.module.labor.entity;

/**
 * 考勤记录
 */
public class LabAttendRecord {
    private String name;//姓名
    private String attendTime;//考勤时间
    /**
     * Text codes, so compare with "0" and "1"; null or any other value is neither in nor out.
     */
    private String inOut;//进出 0进 1出
    private String attendPhoto;//考勤抓拍照片

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAttendTime() {
        return attendTime;
    }

    public void setAttendTime(String attendTime) {
        this.attendTime = attendTime;
    }

    public String getInOut() {
        return inOut;
    }

    public void setInOut(String inOut) {
        this.inOut = inOut;
    }

    public String getAttendPhoto() {
        return attendPhoto;
    }

    public void setAttendPhoto(String attendPhoto) {
        this.attendPhoto = attendPhoto;
    }
}
