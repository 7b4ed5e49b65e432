/*
 * Carries only the token from a login response, null until set.
 */
package com.fenriro.zgw_v4.module.main.entity;

/**
 * 登录接口返回的数据
 */
public class LoginResult {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
