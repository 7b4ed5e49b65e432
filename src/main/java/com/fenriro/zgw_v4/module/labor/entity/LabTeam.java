/*
 * Holds one labour team as a plain bean: its id and name, the participating unit it belongs to (id
 * and name), the leader, and the head and attendance counts. Every field is a nullable wrapper or
 * a String with a plain getter and setter. getPickerViewText supplies the team name as the text a
 * picker lists.
 */
package com.fenriro.zgw_v4.module.labor.entity;

/**
 * 班组
 */
public class LabTeam {
    private Long teamId;
    private String name;//班组名称
    private Long corpId;//所属参建单位id
    private String corpName;//所属参建单位名称
    private String leaderName;//班组长姓名
    private Integer peopleNum;//班组人数
    /**
     * Both counts are Integer, so an unset count stays null rather than 0, and unboxing it to int
     * would throw.
     */
    private Integer attendNum;//出勤人数

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getCorpId() {
        return corpId;
    }

    public void setCorpId(Long corpId) {
        this.corpId = corpId;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public void setLeaderName(String leaderName) {
        this.leaderName = leaderName;
    }

    public Integer getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(Integer peopleNum) {
        this.peopleNum = peopleNum;
    }

    public Integer getAttendNum() {
        return attendNum;
    }

    public void setAttendNum(Integer attendNum) {
        this.attendNum = attendNum;
    }

    /**
     * 选择班组列表中显示的文字
     */
    public String getPickerViewText() {
        // The picker text is just the name field, so two teams with the same name give the same
        // text, and a team with no name gives null.
        return name;
    }
}
