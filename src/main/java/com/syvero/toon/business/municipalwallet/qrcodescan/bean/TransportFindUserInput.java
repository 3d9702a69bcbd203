/*
 * Request input that carries a toon number and an e-card type code.
 */
package com.syvero.toon.business.municipalwallet.qrcodescan.bean;

public class TransportFindUserInput {
    /**
     * Defaults to a fixed code string that stays in place unless setEcardTypeCode replaces it.
     */
    private String   ecardTypeCode = "2004";
    private String   toonNo;

    public String getToonNo() {
        return toonNo;
    }

    public void setToonNo(String toonNo) {
        this.toonNo = toonNo;
    }

    public String getEcardTypeCode() {
        return ecardTypeCode;
    }

    public void setEcardTypeCode(String ecardTypeCode) {
        this.ecardTypeCode = ecardTypeCode;
    }
}
