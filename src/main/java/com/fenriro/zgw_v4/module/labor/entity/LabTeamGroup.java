/*
 * Groups labour teams under the name of the participating unit they belong to; the team list is
 * kept by reference as set and is null until setTeamList is called.
 */
package com.fenriro.zgw_v4.module.labor.entity;

import java.util.List;

/**
 * 按参建单位分组的班组
 */
public class LabTeamGroup {
    private String unitName;//参建单位名称
    private List<LabTeam> teamList;//该单位下的班组

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public List<LabTeam> getTeamList() {
        return teamList;
    }

    public void setTeamList(List<LabTeam> teamList) {
        this.teamList = teamList;
    }
}
