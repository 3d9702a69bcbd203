/*
 * Result of ID card authentication: card and password flags, certified name, toon number, three
 * ids, toonCard and a verify token. All are strings with plain accessors and are null until set.
 */
package com.syvero.toonauth.authentication.bean;

/**
 * 身份证认证结果
 */
public class CheckCardOutput {
    /**
     * Flags are kept as strings, so callers compare their text; SubmitBankCertInfoOutput and
     * FaceCheckOutput carry the same two flag names.
     */
    private String cardFlag;
    private String passwordFlag;
    private String certName;
    private String toonNo;
    /**
     * validateId, and autoId below, share their names with the request fields of
     * AutoFaceCheckInput.
     */
    private String validateId;
    private String autoId;
    private String personalId;
    private String toonCard;
    /**
     * verifyToken has the same name as the field in AutoFaceCheckInput.
     */
    private String verifyToken;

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

    public String getValidateId() {
        return validateId;
    }

    public void setValidateId(String validateId) {
        this.validateId = validateId;
    }

    public String getAutoId() {
        return autoId;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public String getPersonalId() {
        return personalId;
    }

    public void setPersonalId(String personalId) {
        this.personalId = personalId;
    }

    public String getToonCard() {
        return toonCard;
    }

    public void setToonCard(String toonCard) {
        this.toonCard = toonCard;
    }

    public String getVerifyToken() {
        return verifyToken;
    }

    public void setVerifyToken(String verifyToken) {
        this.verifyToken = verifyToken;
    }
}
