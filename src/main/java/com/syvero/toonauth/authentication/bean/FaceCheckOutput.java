/*
 * Result of face comparison: password and card flags, username, toon number and toonCard, all
 * strings held as set.
 */
package com.syvero.toonauth.authentication.bean;

/**
 * 人脸比对结果
 */
public class FaceCheckOutput {
    private String passwordFlag;
    /**
     * Named username here, while CheckCardOutput and SubmitBankCertInfoOutput call the name field
     * certName.
     */
    private String username;
    private String toonNo;
    private String toonCard;
    private String cardFlag;

    public String getPasswordFlag() {
        return passwordFlag;
    }

    public void setPasswordFlag(String passwordFlag) {
        this.passwordFlag = passwordFlag;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    public String getCardFlag() {
        return cardFlag;
    }

    public void setCardFlag(String cardFlag) {
        this.cardFlag = cardFlag;
    }
}
