/*
 * Pairs a project's display name with its deptId; deptId is a Long and stays null until set.
 */
package com.fenriro.zgw_v4.module.main.entity;

/**
 * 管理员项目列表中的项目，deptId 用于进入项目
 */
public class AdminProjectInfo {

    private Long deptId;
    private String name;

    public Long getDeptId() {
        return deptId;
    }

    public void setDeptId(Long deptId) {
        this.deptId = deptId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
