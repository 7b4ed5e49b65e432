/*
 * Plain Serializable bean with text-only fields. Unlike LabRosterVo it has no ids, team, job or
 * unit data, only the values a card yields plus a bad-record flag.
 */
package com.fenriro.zgw_v4.module.labor.entity;

import java.io.Serializable;

/**
 * 身份证识别结果，在录入人员的各页面间传递
 */
public class LabRoster implements Serializable {
    private String name;//姓名
    private String sex;//性别
    private String nation;//民族
    /**
     * birthday and identifyBirthday are separate fields, and setting one never changes the other.
     */
    private String birthday;//出生日期
    private String identifyBirthday;//识别出的出生日期
    private String idno;//身份证号
    private String address;//地址
    private String idissue;//发证机关
    private String idperiod;//有效期限
    /**
     * Base64 text of a portrait can be large, and it is carried inside the serialized object
     * wherever that object goes.
     */
    private String idphoto;//身份证头像（Base64）
    /**
     * Text code compared as "0"; it is a distinct field from LabRosterVo's hasBlacklist and is not
     * mapped to it here.
     */
    private String hasBadRecord;//是否有不良记录 0是

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getIdentifyBirthday() {
        return identifyBirthday;
    }

    public void setIdentifyBirthday(String identifyBirthday) {
        this.identifyBirthday = identifyBirthday;
    }

    public String getIdno() {
        return idno;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIdissue() {
        return idissue;
    }

    public void setIdissue(String idissue) {
        this.idissue = idissue;
    }

    public String getIdperiod() {
        return idperiod;
    }

    public void setIdperiod(String idperiod) {
        this.idperiod = idperiod;
    }

    public String getIdphoto() {
        return idphoto;
    }

    public void setIdphoto(String idphoto) {
        this.idphoto = idphoto;
    }

    public String getHasBadRecord() {
        return hasBadRecord;
    }

    public void setHasBadRecord(String hasBadRecord) {
        this.hasBadRecord = hasBadRecord;
    }
}
