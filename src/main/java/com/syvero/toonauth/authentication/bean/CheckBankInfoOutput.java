/*
 * Holds the verify token from the bank card check, under the field name that the two bank request
 * inputs also use.
 */
package com.syvero.toonauth.authentication.bean;

/**
 * 银行卡信息校验结果
 */
public class CheckBankInfoOutput {
    private String verifyToken;

    public String getVerifyToken() {
        return verifyToken;
    }

    public void setVerifyToken(String verifyToken) {
        this.verifyToken = verifyToken;
    }
}
