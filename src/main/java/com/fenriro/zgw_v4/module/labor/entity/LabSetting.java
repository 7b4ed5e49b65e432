/*
 * Holds one department's labor settings. These are switches and limits for automatic exit after a
 * number of days, a minimum and a maximum worker age, the number of times before the blacklist
 * applies, and reporting of temporary workers. The class stores the values only and checks
 * nothing.
 */
package com.fenriro.zgw_v4.module.labor.entity;

public class LabSetting {
	private Long settingId;
	/**
	 * Ties this row of settings to a department.
	 */
	private Long deptId;
	/**
	 * Every switch is an Integer rather than a boolean, so it can be null. Unboxing a null switch
	 * into an int throws a NullPointerException.
	 */
	private Integer autoExitSwitch;//自动退场功能开关
	/**
	 * Pairs with autoExitSwitch. This class never checks that the day count is positive or present
	 * when the switch is set.
	 */
	private Integer autoExit;//自动退场天数
	private Integer minAgeLimitSwitch;//最小年龄限制开关
	/**
	 * Nothing here enforces that minAgeLimit is at most maxAgeLimit, or that either limit is set
	 * when its switch is.
	 */
	private Integer minAgeLimit;//最小年龄
	private Integer maxAgeLimitSwitch;//最大年龄限制开关
	private Integer maxAgeLimit;//最大年龄
	private Integer blacklistEnterLimit;//进入黑名单次数
	private Integer tempPersonReport;//临时人员信息上报开关
	public Long getSettingId() {
		return settingId;
	}
	public void setSettingId(Long settingId) {
		this.settingId = settingId;
	}
	public Long getDeptId() {
		return deptId;
	}
	public void setDeptId(Long deptId) {
		this.deptId = deptId;
	}
	public Integer getAutoExitSwitch() {
		return autoExitSwitch;
	}
	public void setAutoExitSwitch(Integer autoExitSwitch) {
		this.autoExitSwitch = autoExitSwitch;
	}
	public Integer getAutoExit() {
		return autoExit;
	}
	public void setAutoExit(Integer autoExit) {
		this.autoExit = autoExit;
	}
	public Integer getMinAgeLimitSwitch() {
		return minAgeLimitSwitch;
	}
	public void setMinAgeLimitSwitch(Integer minAgeLimitSwitch) {
		this.minAgeLimitSwitch = minAgeLimitSwitch;
	}
	public Integer getMinAgeLimit() {
		return minAgeLimit;
	}
	public void setMinAgeLimit(Integer minAgeLimit) {
		this.minAgeLimit = minAgeLimit;
	}
	public Integer getMaxAgeLimitSwitch() {
		return maxAgeLimitSwitch;
	}
	public void setMaxAgeLimitSwitch(Integer maxAgeLimitSwitch) {
		this.maxAgeLimitSwitch = maxAgeLimitSwitch;
	}
	public Integer getMaxAgeLimit() {
		return maxAgeLimit;
	}
	public void setMaxAgeLimit(Integer maxAgeLimit) {
		this.maxAgeLimit = maxAgeLimit;
	}
	public Integer getBlacklistEnterLimit() {
		return blacklistEnterLimit;
	}
	public void setBlacklistEnterLimit(Integer blacklistEnterLimit) {
		this.blacklistEnterLimit = blacklistEnterLimit;
	}
	public Integer getTempPersonReport() {
		return tempPersonReport;
	}
	public void setTempPersonReport(Integer tempPersonReport) {
		this.tempPersonReport = tempPersonReport;
	}
}
