/*
 * Body for GetPersonTokenModel.resetPassword, filled by ForgetPasswordPresenter.setPassword. The
 * phone and token arrive as intent extras that VerifyCodePresenter passes after a forget-password
 * code check.
 */
package com.syvero.user.common.tnp;

/**
 * 找回密码后设新登录密码：手机号、国家码、密码(encryptPwd 的结果)和验证码校验给的 token
 */
public class TNPUserResetPasswordInput {
    private String mobile;
    private String teleCode;
    /**
     * Holds the LoginUtils.encryptPwd hash. ForgetPasswordActivity refuses an empty field before
     * the call, so the empty-string case is not reached from that form.
     */
    private String password;
    /**
     * Comes from getToken of the code check result, carried through the intent.
     */
    private String token;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTeleCode() {
        return teleCode;
    }

    public void setTeleCode(String teleCode) {
        this.teleCode = teleCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
