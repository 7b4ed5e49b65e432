/*
 * Holds a username and password pair; the no-argument constructor leaves both null and the
 * two-argument one sets both.
 */
package com.fenriro.zgw_v4.module.main.entity;

/**
 * 登录过的账号，保存在本地供登录页选择
 */
public class LoginRecordUser {

    private String username;
    private String password;

    public LoginRecordUser() {
    }

    public LoginRecordUser(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
