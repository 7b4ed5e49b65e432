/*
 * Describes the signed-in user: department id, user name, nickname and a nested Dept with the
 * department's name, parent name and level.
 */
package com.fenriro.zgw_v4.module.main.entity;

/**
 * 登录用户，保存在 SPUtils 的 userInfo 中
 */
public class UserInfo {

    private Long deptId;
    private String userName;
    private String nickName;
    /**
     * dept is null until set, so reading its level needs a null check first.
     */
    private Dept dept;

    public Long getDeptId() {
        return deptId;
    }

    public void setDeptId(Long deptId) {
        this.deptId = deptId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Dept getDept() {
        return dept;
    }

    public void setDept(Dept dept) {
        this.dept = dept;
    }

    /**
     * 用户所在部门。level 为 3 时是项目，其他级别的用户是管理员。
     */
    public static class Dept {

        private String deptName;
        private String parentName;
        /**
         * level is an Integer, so an unset level is null and unboxing it to int throws; check for
         * null or compare with equals.
         */
        private Integer level;

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getParentName() {
            return parentName;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }

        public Integer getLevel() {
            return level;
        }

        public void setLevel(Integer level) {
            this.level = level;
        }
    }
}
