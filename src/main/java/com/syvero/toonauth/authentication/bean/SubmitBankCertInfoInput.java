/*
 * Pairs the verify token with an SMS code. The token field has the same name as in
 * CheckBankInfoOutput and SendSmsCodeToBankMobileInput.
 */
package com.syvero.toonauth.authentication.bean;

/**
 * 提交银行卡认证
 */
public class SubmitBankCertInfoInput {
    private String verifyToken;
    private String smsCode;

    public String getVerifyToken() {
        return verifyToken;
    }

    public void setVerifyToken(String verifyToken) {
        this.verifyToken = verifyToken;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
