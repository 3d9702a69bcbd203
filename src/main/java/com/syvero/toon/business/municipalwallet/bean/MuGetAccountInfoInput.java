/*
 * Carries the two lookup keys of an account query as plain Strings; the bean sets no default and
 * checks neither.
 */
package com.syvero.toon.business.municipalwallet.bean;

/**
 * 市政钱包账户查询参数：用户id与卡号（vcardNo）
 */
public class MuGetAccountInfoInput {
    private String userId;
    private String vcardNo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVcardNo() {
        return vcardNo;
    }

    public void setVcardNo(String vcardNo) {
        this.vcardNo = vcardNo;
    }
}
