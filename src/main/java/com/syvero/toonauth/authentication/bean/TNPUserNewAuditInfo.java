/*
 * User's real-name record: level, toon number, name, sex, birthday and identity number, all
 * strings held as set with plain accessors. No format is enforced here.
 */
package com.syvero.toonauth.authentication.bean;

/**
 * 用户实名认证信息，certLevel 为 L1/L2/L3
 */
public class TNPUserNewAuditInfo {
    /**
     * These levels line up with the L2 and L3 requirements described on
     * OpenAppInfo.isAuthentication.
     */
    private String certLevel;
    private String toonNo;
    private String certName;
    private String sex;
    private String birthday;
    /**
     * Same field name as certNo in AutoCheckCardInput and CheckBankInfoInput.
     */
    private String certNo;

    public String getCertLevel() {
        return certLevel;
    }

    public void setCertLevel(String certLevel) {
        this.certLevel = certLevel;
    }

    public String getToonNo() {
        return toonNo;
    }

    public void setToonNo(String toonNo) {
        this.toonNo = toonNo;
    }

    public String getCertName() {
        return certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }
}
