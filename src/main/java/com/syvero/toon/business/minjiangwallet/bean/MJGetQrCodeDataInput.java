/*
 * Holds the three values sent to the QR code data request: toonNum, version and oldQrCode.
 * MJWalletModel.getQRCodeData passes it as the request input. Its toString prints each field in
 * quotes, and a null field shows as 'null'.
 */
package com.syvero.toon.business.minjiangwallet.bean;

public class MJGetQrCodeDataInput {
    private String toonNum;
    private String version;
    private String oldQrCode;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getToonNum() {
        return toonNum;
    }

    public void setToonNum(String toonNum) {
        this.toonNum = toonNum;
    }

    public String getOldQrCode() {
        return oldQrCode;
    }

    public void setOldQrCode(String oldQrCode) {
        this.oldQrCode = oldQrCode;
    }

    @Override
    public String toString() {
        return "MJGetQrCodeDataInput{" +
                "toonNum='" + toonNum + '\'' +
                ", version='" + version + '\'' +
                ", oldQrCode='" + oldQrCode + '\'' +
                '}';
    }
}
