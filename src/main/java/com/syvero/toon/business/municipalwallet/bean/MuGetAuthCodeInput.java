/*
 * Carries the account number and user auth token of an auth-code query as two plain Strings, the
 * same pair MuCreateSubwayQrCodeInput carries.
 */
package com.syvero.toon.business.municipalwallet.bean;

/**
 * Query of /user/getGetAuthCode.
 */
public class MuGetAuthCodeInput {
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
