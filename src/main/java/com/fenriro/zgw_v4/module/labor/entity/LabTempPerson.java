/*
 * Describes one temporary person on site: name, type, status, photo, and the registration and
 * expiry times, all held as Strings. It implements Serializable, so an instance can go wherever
 * Java serialization is used, such as an Intent extra.
 */
package com.fenriro.zgw_v4.module.labor.entity;

import java.io.Serializable;

/**
 * 临时人员
 */
public class LabTempPerson implements Serializable {
    private Long tempPersonId;
    private String name;//姓名
    /**
     * type is a String holding an index, so it must be parsed to an int before it can pick an
     * entry from Const.TEMP_PERSON_TYPE.
     */
    private String type;//类型，Const.TEMP_PERSON_TYPE 的下标
    /**
     * Only the exact text "0" counts as valid, so null, an empty string or any other value all
     * read as not valid.
     */
    private String status;//状态 0有效 其他失效
    private String photo;//照片
    /**
     * Both times are plain text, not Date objects, so comparing or checking expiry needs them
     * parsed first.
     */
    private String createTime;//登记时间
    private String expirationTime;//到期时间

    public Long getTempPersonId() {
        return tempPersonId;
    }

    public void setTempPersonId(Long tempPersonId) {
        this.tempPersonId = tempPersonId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }
}
