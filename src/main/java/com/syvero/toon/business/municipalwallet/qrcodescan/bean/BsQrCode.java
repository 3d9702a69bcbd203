/*
 * Plain mutable holder for the fields of one QR code payload, with a getter and setter for each
 * field and a toString that prints them all. The fields fall into three groups: version and key
 * data with publicKey and validTime, certificate data, and QR data from qrId through qrSign.
 * Nothing in the class validates, parses or signs these values. Three static constants sit
 * alongside the fields: two key-type values and a version number.
 */
package com.syvero.toon.business.municipalwallet.qrcodescan.bean;

/**
 *    bs二维码
 */

public class BsQrCode {

    /**
     * Two fixed key-type values are provided, for a user key and an organisation key.
     */
    public final static int KEY_TYPE_USER = 2;
    public final static int KEY_TYPE_ORG  = 1;

    public final static int VERSION       = 1;

    /**
     * version, keyType and qrAmt are boxed Integers, so they stay null until set, whereas the int
     * fields start at 0.
     */
    private Integer version;
    private Integer keyType;
    private String  publicKey;
    private int     validTime;
    private String  certNo;
    private String  certSign;
    private String  qrId;
    private String  qrOrgId;
    /**
     * The creation and validity times are plain ints, so an unset value reads as 0 rather than
     * null.
     */
    private int     qrCreateTime;
    private int     qrValidTime;
    private String  qrUserId;
    private Integer qrAmt;
    private String  qrBuzzInfo;
    private String  qrSign;

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Integer getKeyType() {
        return keyType;
    }

    public void setKeyType(Integer keyType) {
        this.keyType = keyType;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public int getValidTime() {
        return validTime;
    }

    public void setValidTime(int validTime) {
        this.validTime = validTime;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getCertSign() {
        return certSign;
    }

    public void setCertSign(String certSign) {
        this.certSign = certSign;
    }

    public String getQrId() {
        return qrId;
    }

    public void setQrId(String qrId) {
        this.qrId = qrId;
    }

    public String getQrOrgId() {
        return qrOrgId;
    }

    public void setQrOrgId(String qrOrgId) {
        this.qrOrgId = qrOrgId;
    }

    public int getQrCreateTime() {
        return qrCreateTime;
    }

    public void setQrCreateTime(int qrCreateTime) {
        this.qrCreateTime = qrCreateTime;
    }

    public int getQrValidTime() {
        return qrValidTime;
    }

    public void setQrValidTime(int qrValidTime) {
        this.qrValidTime = qrValidTime;
    }

    public String getQrUserId() {
        return qrUserId;
    }

    public void setQrUserId(String qrUserId) {
        this.qrUserId = qrUserId;
    }

    public Integer getQrAmt() {
        return qrAmt;
    }

    public void setQrAmt(Integer qrAmt) {
        this.qrAmt = qrAmt;
    }

    public String getQrBuzzInfo() {
        return qrBuzzInfo;
    }

    public void setQrBuzzInfo(String qrBuzzInfo) {
        this.qrBuzzInfo = qrBuzzInfo;
    }

    public String getQrSign() {
        return qrSign;
    }

    public void setQrSign(String qrSign) {
        this.qrSign = qrSign;
    }

    /**
     * Lists all fourteen fields in declaration order. Unset boxed fields print as null and unset
     * int fields as 0.
     */
    @Override
    public String toString() {
        return "BsQrCode{" +
                "version=" + version +
                ", keyType=" + keyType +
                ", publicKey='" + publicKey + '\'' +
                ", validTime='" + validTime + '\'' +
                ", certNo=" + certNo +
                ", certSign='" + certSign + '\'' +
                ", qrId='" + qrId + '\'' +
                ", qrOrgId=" + qrOrgId +
                ", qrCreateTime='" + qrCreateTime + '\'' +
                ", qrValidTime='" + qrValidTime + '\'' +
                ", qrUserId='" + qrUserId + '\'' +
                ", qrAmt=" + qrAmt +
                ", qrBuzzInfo='" + qrBuzzInfo + '\'' +
                ", qrSign='" + qrSign + '\'' +
                '}';
    }
}
