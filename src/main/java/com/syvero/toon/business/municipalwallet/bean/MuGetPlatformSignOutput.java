/*
 * Holds the platform certificate reply as eight Strings behind plain getters and setters; nothing
 * is decoded or parsed here. The times, the limit and the Base64 fields described above all stay
 * text. Code using them must parse the seconds, turn fen into yuan and decode the Base64 itself.
 */
package com.syvero.toon.business.municipalwallet.bean;

/**
 * 平台证书。endTime 为签发时的平台时间、expirationTime 为失效时间（自 2000 年起的秒数），olMaxConsume 为离线最大消费金额（分），userIdentCode、platformSign 为 Base64
 */
public class MuGetPlatformSignOutput {
    private String endTime;
    /**
     * The seconds count from 2000, not from 1970, so the value cannot go straight into a Date or a
     * comparison with System.currentTimeMillis.
     */
    private String expirationTime;
    /**
     * Fen as text, so "10000" is a 100.00 yuan limit.
     */
    private String olMaxConsume;
    private String platformCode;
    private String qrIdentCode;
    private String signNo;
    private String userIdentCode;
    private String platformSign;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public String getOlMaxConsume() {
        return olMaxConsume;
    }

    public void setOlMaxConsume(String olMaxConsume) {
        this.olMaxConsume = olMaxConsume;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public String getQrIdentCode() {
        return qrIdentCode;
    }

    public void setQrIdentCode(String qrIdentCode) {
        this.qrIdentCode = qrIdentCode;
    }

    public String getSignNo() {
        return signNo;
    }

    public void setSignNo(String signNo) {
        this.signNo = signNo;
    }

    public String getUserIdentCode() {
        return userIdentCode;
    }

    public void setUserIdentCode(String userIdentCode) {
        this.userIdentCode = userIdentCode;
    }

    public String getPlatformSign() {
        return platformSign;
    }

    public void setPlatformSign(String platformSign) {
        this.platformSign = platformSign;
    }
}
