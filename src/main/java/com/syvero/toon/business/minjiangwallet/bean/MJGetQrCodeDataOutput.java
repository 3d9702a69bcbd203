package com.syvero.toon.business.minjiangwallet.bean;

/**
 * Reply of MJWalletModel.getQRCodeData: metaData is the one-time payment code drawn as the QR image.
 */
public class MJGetQrCodeDataOutput {
    private String metaData;

    public String getMetaData() {
        return metaData;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }
}
