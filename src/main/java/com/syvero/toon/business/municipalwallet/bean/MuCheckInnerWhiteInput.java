/*
 * Carries the phone number and signature of a whitelist check as two plain String fields with no
 * validation.
 */
package com.syvero.toon.business.municipalwallet.bean;

/**
 * 白名单查询参数：手机号与签名
 */
public class MuCheckInnerWhiteInput {
    private String mobile;
    private String sign;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
