/*
 * Request body for an SMS code, which LoginBasePresenter.getVCode fills from the typed phone and
 * the country code.
 */
package com.syvero.user.common.tnp;

/**
 * 获取短信验证码：手机号和国家码
 */
public class TNPUserGetVCodeInput {
    private String mobile;
    private String teleCode;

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
}
