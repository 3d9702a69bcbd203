/*
 * Holds the account reply as eight String fields behind plain getters and setters, with nothing
 * parsed. avaBalance is fen as text, so display code must convert it to yuan; for example, "1050"
 * is 10.50 yuan. accountStatus is a code compared as text, so "00" and "0" do not match.
 */
package com.syvero.toon.business.municipalwallet.bean;

/**
 * 市政钱包账户信息。avaBalance 为可用余额（分），accountStatus "00" 为正常，userIdNo 为证件号
 */
public class MuGetAccountInfoOutput {
    private String accountNo;
    private String accountStatus;
    private String accountType;
    /**
     * Kept as text, so no int range limits it in this bean; arithmetic on it needs parsing first.
     */
    private String avaBalance;
    private String mobile;
    private String userId;
    private String version;
    private String userIdNo;

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAvaBalance() {
        return avaBalance;
    }

    public void setAvaBalance(String avaBalance) {
        this.avaBalance = avaBalance;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUserIdNo() {
        return userIdNo;
    }

    public void setUserIdNo(String userIdNo) {
        this.userIdNo = userIdNo;
    }
}
