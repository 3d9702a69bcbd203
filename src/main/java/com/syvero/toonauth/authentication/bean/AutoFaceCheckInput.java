/*
 * Request body for face comparison: supplier code, autoId, validateId, photo and verify token.
 * Each is a string stored as set, with no checks.
 */
package com.syvero.toonauth.authentication.bean;

/**
 * 人脸比对的请求体
 */
public class AutoFaceCheckInput {
    private String supplierCode;
    /**
     * autoId and validateId carry the same names as fields of CheckCardOutput.
     */
    private String autoId;
    private String validateId;
    private String photo;
    /**
     * Same field name as verifyToken in CheckCardOutput and CheckBankInfoOutput.
     */
    private String verifyToken;

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getAutoId() {
        return autoId;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public String getValidateId() {
        return validateId;
    }

    public void setValidateId(String validateId) {
        this.validateId = validateId;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getVerifyToken() {
        return verifyToken;
    }

    public void setVerifyToken(String verifyToken) {
        this.verifyToken = verifyToken;
    }
}
