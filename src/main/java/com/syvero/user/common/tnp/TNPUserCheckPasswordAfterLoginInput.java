/*
 * Plain mutable input object with three String fields. Each field stays null until its setter is
 * called, and no accessor does any checks or conversion.
 */
package com.syvero.user.common.tnp;

/**
 * 登录后校验密码：手机号、国家码和密码
 */
public class TNPUserCheckPasswordAfterLoginInput {
    private String mobile;
    private String teleCode;
    private String mobileVerfiyCode;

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

    public String getMobileVerfiyCode() {
        return mobileVerfiyCode;
    }

    public void setMobileVerfiyCode(String mobileVerfiyCode) {
        this.mobileVerfiyCode = mobileVerfiyCode;
    }
}
