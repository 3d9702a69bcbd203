/*
 * Result of bank card authentication: card and password flags, certified name, toon number and
 * toonCard. All five field names also appear in CheckCardOutput. FaceCheckOutput has the same set,
 * except that the name field there is username.
 */
package com.syvero.toonauth.authentication.bean;

/**
 * 银行卡认证结果
 */
public class SubmitBankCertInfoOutput {
    private String cardFlag;
    private String passwordFlag;
    private String certName;
    private String toonNo;
    private String toonCard;

    public String getCardFlag() {
        return cardFlag;
    }

    public void setCardFlag(String cardFlag) {
        this.cardFlag = cardFlag;
    }

    public String getPasswordFlag() {
        return passwordFlag;
    }

    public void setPasswordFlag(String passwordFlag) {
        this.passwordFlag = passwordFlag;
    }

    public String getCertName() {
        return certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public String getToonNo() {
        return toonNo;
    }

    public void setToonNo(String toonNo) {
        this.toonNo = toonNo;
    }

    public String getToonCard() {
        return toonCard;
    }

    public void setToonCard(String toonCard) {
        this.toonCard = toonCard;
    }
}
