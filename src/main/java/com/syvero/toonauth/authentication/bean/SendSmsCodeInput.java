/*
 * Holds the toon number for which a verification code is requested.
 */
package com.syvero.toonauth.authentication.bean;

/**
 * 发送验证码
 */
public class SendSmsCodeInput {
    private String toonNo;

    public String getToonNo() {
        return toonNo;
    }

    public void setToonNo(String toonNo) {
        this.toonNo = toonNo;
    }
}
