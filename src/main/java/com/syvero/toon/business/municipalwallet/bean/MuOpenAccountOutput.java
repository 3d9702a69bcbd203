/*
 * Data holder for the account-opening answer, carrying only the identity-document number as text.
 */
package com.syvero.toon.business.municipalwallet.bean;

/**
 * 开户结果：userIdNo 为证件号
 */
public class MuOpenAccountOutput {
    private String userIdNo;

    public String getUserIdNo() {
        return userIdNo;
    }

    public void setUserIdNo(String userIdNo) {
        this.userIdNo = userIdNo;
    }
}
