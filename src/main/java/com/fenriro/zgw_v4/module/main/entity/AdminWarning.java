/*
 * One warning row with a name, an int type code, a description and a time string; it is
 * Serializable, so a row can be passed whole as an Intent extra.
 */
package com.fenriro.zgw_v4.module.main.entity;

import java.io.Serializable;

/**
 * 预警列表的一行，由缺勤、离线、举报等记录转换而来，点击时带入公告详情页。
 * type: 0 关键人员考勤，1 设备离线，2 扬尘超标
 */
public class AdminWarning implements Serializable {

    private String name;
    /**
     * A primitive int, so an unset type reads as 0, the same as the first listed type.
     */
    private int type;
    private String describe;
    private String time;

    public AdminWarning() {
    }

    public AdminWarning(String name, int type, String describe, String time) {
        this.name = name;
        this.type = type;
        this.describe = describe;
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
