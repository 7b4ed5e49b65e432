/*
 * Plain bean with two text fields, projectName and position, each null until set.
 */
package com.fenriro.zgw_v4.module.main.entity;

/**
 * 缺勤预警：未签到的关键岗位人员所在项目与岗位
 */
public class AdminNoAttend {

    private String projectName;
    private String position;

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
