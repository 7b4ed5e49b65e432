/*
 * Serializable bean for one blacklist entry, carrying identity, photos, cause, review outcome and
 * term. It declares no serialVersionUID, so the default id is derived from the class shape, and
 * adding or removing fields makes previously serialized copies unreadable.
 */
package com.fenriro.zgw_v4.module.labor.entity;

import java.io.Serializable;

/**
 * 黑名单记录
 */
public class LabBlacklist implements Serializable {
    /**
     * Boxed Long: null when the data has no id, and compared with equals because == only matches
     * small cached values.
     */
    private Long blacklistId;
    private String name;//姓名
    private String idno;//身份证号
    private String type;//人员类型 0建筑工人 1管理人员 其他岗位人员
    /**
     * Text codes, so compare with "0", "1" and "2" as strings; a null status matches none of them.
     */
    private String status;//审核状态 0通过 1待审核 2驳回
    private String photo;//现场照片
    private String idphoto;//身份证照片
    private String blacklistCause;//加入黑名单原因
    private String rejectCause;//驳回原因
    /**
     * Also a text code compared as "0" or "1"; duration is kept as text as well and is never
     * parsed in this bean.
     */
    private String hasTerm;//是否有期限 0到期后自动移除 1永久
    private String duration;//期限
    /**
     * All three timestamps stay as the text they arrived as; no date parsing or ordering happens
     * here.
     */
    private String createTime;//创建时间
    private String checkTime;//审核时间
    private String resubmitTime;//重新提交时间
    private String projectName;//所属项目名称

    public Long getBlacklistId() {
        return blacklistId;
    }

    public void setBlacklistId(Long blacklistId) {
        this.blacklistId = blacklistId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdno() {
        return idno;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getIdphoto() {
        return idphoto;
    }

    public void setIdphoto(String idphoto) {
        this.idphoto = idphoto;
    }

    public String getBlacklistCause() {
        return blacklistCause;
    }

    public void setBlacklistCause(String blacklistCause) {
        this.blacklistCause = blacklistCause;
    }

    public String getRejectCause() {
        return rejectCause;
    }

    public void setRejectCause(String rejectCause) {
        this.rejectCause = rejectCause;
    }

    public String getHasTerm() {
        return hasTerm;
    }

    public void setHasTerm(String hasTerm) {
        this.hasTerm = hasTerm;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getResubmitTime() {
        return resubmitTime;
    }

    public void setResubmitTime(String resubmitTime) {
        this.resubmitTime = resubmitTime;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
}
