/*
 * Holds one notice: the department name, its text and a creation time held as a java.util.Date.
 */
package com.fenriro.zgw_v4.module.main.entity;

import java.util.Date;

/**
 * 公告（离线、举报预警）
 */
public class Notice {

    private String deptName;
    private String noticeContent;
    /**
     * Unlike the String times in the other beans, createTime is a Date, so it needs formatting
     * before display.
     */
    private Date createTime;

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
