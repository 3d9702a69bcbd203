/*
 * Holds the values for checking an SMS verification code: the code itself in identifyCode, the
 * toon number and a certificate number, each a plain string with getter and setter and no checks
 * of its own.
 */
package com.syvero.toonauth.authentication.bean;

/**
 * 校验验证码
 */
public class ValidSmsCodeInput {
    private String identifyCode;
    private String toonNo;
    private String certificationNo;

    public String getIdentifyCode() {
        return identifyCode;
    }

    public void setIdentifyCode(String identifyCode) {
        this.identifyCode = identifyCode;
    }

    public String getToonNo() {
        return toonNo;
    }

    public void setToonNo(String toonNo) {
        this.toonNo = toonNo;
    }

    public String getCertificationNo() {
        return certificationNo;
    }

    public void setCertificationNo(String certificationNo) {
        this.certificationNo = certificationNo;
    }
}
