/*
 * Login result that Gson parses from the data part of a reply in GetPersonTokenModel.request, and
 * that LoginUtils.setUserLoginData or setRegisterData then writes to preferences.
 */
package com.syvero.user.common.tnp;

/**
 * 登录结果：用户 id、token 和手机号
 */
public class TNPUserLoginOutput {
    /**
     * Stored as given by LoginUtils.saveUser, including null.
     */
    private String userId;
    private String token;
    private String mobile;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    // "1" yes, "0" no
    private String hasPassword;
    /**
     * Uses the same "1" coding as hasPassword: LoginUtils stores true only for exactly "1", so
     * null or any other value counts as off.
     */
    private String loginProtectStatus;

    public String getHasPassword() {
        return hasPassword;
    }

    public void setHasPassword(String hasPassword) {
        this.hasPassword = hasPassword;
    }

    public String getLoginProtectStatus() {
        return loginProtectStatus;
    }

    public void setLoginProtectStatus(String loginProtectStatus) {
        this.loginProtectStatus = loginProtectStatus;
    }
}
