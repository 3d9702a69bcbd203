/*
 * Request body for ID card authentication: mobile, identity number and name, partner code and
 * name, an operation id, a level code and a change flag. Every value is stored as set, with no
 * validation.
 */
package com.syvero.toonauth.authentication.bean;

/**
 * 身份证认证的请求体
 */
public class AutoCheckCardInput {
    private String mobile;
    private String certNo;
    private String cooperationCode;
    private String cooperationName;
    private String operateId;
    private String userLevelCode;
    private String certName;
    /**
     * An int here, so it defaults to 0 when never set. CheckBankInfoInput keeps isChange as a
     * String, which stays null instead.
     */
    private int isChange;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getCooperationCode() {
        return cooperationCode;
    }

    public void setCooperationCode(String cooperationCode) {
        this.cooperationCode = cooperationCode;
    }

    public String getCooperationName() {
        return cooperationName;
    }

    public void setCooperationName(String cooperationName) {
        this.cooperationName = cooperationName;
    }

    public String getOperateId() {
        return operateId;
    }

    public void setOperateId(String operateId) {
        this.operateId = operateId;
    }

    public String getUserLevelCode() {
        return userLevelCode;
    }

    public void setUserLevelCode(String userLevelCode) {
        this.userLevelCode = userLevelCode;
    }

    public String getCertName() {
        return certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public int getIsChange() {
        return isChange;
    }

    public void setIsChange(int isChange) {
        this.isChange = isChange;
    }
}
