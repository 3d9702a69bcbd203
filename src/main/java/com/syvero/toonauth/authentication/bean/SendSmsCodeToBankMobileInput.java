/*
 * Carries only the verify token, under the same field name as the token in CheckBankInfoOutput.
 */
package com.syvero.toonauth.authentication.bean;

/**
 * 向银行预留手机号发送验证码
 */
public class SendSmsCodeToBankMobileInput {
    private String verifyToken;

    public String getVerifyToken() {
        return verifyToken;
    }

    public void setVerifyToken(String verifyToken) {
        this.verifyToken = verifyToken;
    }
}
