/*
 * Carries the account number and user auth token of a subway code request as two plain String
 * fields.
 */
package com.syvero.toon.business.municipalwallet.bean;

/**
 * 地铁码参数
 */
public class MuCreateSubwayQrCodeInput {
    private String vcardNo;
    private String userAuthToken;

    public String getVcardNo() {
        return vcardNo;
    }

    public void setVcardNo(String vcardNo) {
        this.vcardNo = vcardNo;
    }

    public String getUserAuthToken() {
        return userAuthToken;
    }

    public void setUserAuthToken(String userAuthToken) {
        this.userAuthToken = userAuthToken;
    }
}
