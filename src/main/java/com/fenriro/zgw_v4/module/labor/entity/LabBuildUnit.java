/*
 * Plain data holder for a construction work team that belongs to a user: its industry, name,
 * unified social credit code, and registration area and date. It is used only through its getters
 * and setters.
 */
package com.fenriro.zgw_v4.module.labor.entity;

import java.io.Serializable;

/**
 * Serializable lets instances go through Java serialization, so any field added later must itself
 * be serializable; every current field is a Long or a String.
 */
public class LabBuildUnit implements Serializable {
    private Long buildUnitId;
    private Long userId;//用户id
    private String buildType;//建工队伍所属行业
    private String unitName;//建工队伍名称
    private String creditCode;//建工队伍统一社会信用代码
    private String registerArea;//注册地区
    /**
     * The date is kept as free text, and nothing here parses it or checks its format.
     */
    private String registerTime; //注册日期
	public Long getBuildUnitId() {
		return buildUnitId;
	}
	public void setBuildUnitId(Long buildUnitId) {
		this.buildUnitId = buildUnitId;
	}
	public Long getUserId() {
		return userId;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	public String getBuildType() {
		return buildType;
	}
	public void setBuildType(String buildType) {
		this.buildType = buildType;
	}
	public String getUnitName() {
		return unitName;
	}
	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}
	public String getCreditCode() {
		return creditCode;
	}
	public void setCreditCode(String creditCode) {
		this.creditCode = creditCode;
	}
	public String getRegisterArea() {
		return registerArea;
	}
	public void setRegisterArea(String registerArea) {
		this.registerArea = registerArea;
	}
	public String getRegisterTime() {
		return registerTime;
	}
	public void setRegisterTime(String registerTime) {
		this.registerTime = registerTime;
	}
}
