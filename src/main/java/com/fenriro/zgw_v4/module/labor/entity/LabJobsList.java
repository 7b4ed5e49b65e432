/*
 * Groups job dictionary entries into four lists: construction site workers, technical staff,
 * supervisors and other managers.
 */
package com.fenriro.zgw_v4.module.labor.entity;

import com.fenriro.zgw_v4.module.main.entity.DictData;

import java.util.List;

public class LabJobsList {
	/**
	 * Each list stays null until its setter is called, so readers must handle null as well as an
	 * empty list.
	 */
	private List<DictData> jobSg;//施工现场作业人员
	private List<DictData> jobJs;//技术人员
	private List<DictData> jobJl;//监理人员
	private List<DictData> jobQt;//其他管理人员
	public List<DictData> getJobSg() {
		return jobSg;
	}
	public void setJobSg(List<DictData> jobSg) {
		this.jobSg = jobSg;
	}
	public List<DictData> getJobJs() {
		return jobJs;
	}
	public void setJobJs(List<DictData> jobJs) {
		this.jobJs = jobJs;
	}
	public List<DictData> getJobJl() {
		return jobJl;
	}
	public void setJobJl(List<DictData> jobJl) {
		this.jobJl = jobJl;
	}
	public List<DictData> getJobQt() {
		return jobQt;
	}
	public void setJobQt(List<DictData> jobQt) {
		this.jobQt = jobQt;
	}
}
