/*
 * Request body that pairs a user id with a login-protect status String; LoginUtils reads that
 * status in replies as on only when it equals "1".
 */
package com.syvero.user.common.tnp;

/**
 * 设置登录密码保护开关
 */
public class TNPUserSetPasswordInput {
    private String userId;
    private String loginProtectStatus;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLoginProtectStatus() {
        return loginProtectStatus;
    }

    public void setLoginProtectStatus(String loginProtectStatus) {
        this.loginProtectStatus = loginProtectStatus;
    }
}
