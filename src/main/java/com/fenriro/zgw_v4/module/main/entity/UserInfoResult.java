/*
 * Wraps the user-info response: the user object plus permission and role lists as Strings.
 */
package com.fenriro.zgw_v4.module.main.entity;

import java.util.List;

/**
 * 获取登录用户信息接口返回的数据
 */
public class UserInfoResult {

    private UserInfo user;
    /**
     * Both lists are kept by reference and stay null until set, so check them before iterating.
     */
    private List<String> permissions;
    private List<String> roles;

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    public List<String> getRoles() {
        return roles;
    }

    public void setRoles(List<String> roles) {
        this.roles = roles;
    }
}
