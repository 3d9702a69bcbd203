/*
 * Groups four mutable int values behind getters and setters: image and string resource ids, an
 * error-info value and a status.
 */
package com.syvero.toon.business.municipalwallet.qrcodescan.bean;

public class Bean {
    private int imgResId;
    private int strResId;
    private int status;
    private int errorInfo;

    /**
     * Arguments come in the order image, string, errorInfo, status, which differs from the field
     * order, so callers must pass errorInfo third.
     */
    public Bean(int imgResId, int strResId, int errorInfo, int status) {
        this.imgResId = imgResId;
        this.strResId = strResId;
        this.status = status;
        this.errorInfo = errorInfo;
    }

    public int getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(int errorInfo) {
        this.errorInfo = errorInfo;
    }

    public int getImgResId() {
        return imgResId;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public int getStrResId() {
        return strResId;
    }

    public void setStrResId(int strResId) {
        this.strResId = strResId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
