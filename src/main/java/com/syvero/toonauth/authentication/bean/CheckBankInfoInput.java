/*
 * Request body for a bank card check: the holder's name and identity number, the card number, the
 * bank mobile and a change flag, all strings.
 */
package com.syvero.toonauth.authentication.bean;

/**
 * 银行卡信息校验的请求体
 */
public class CheckBankInfoInput {
    private String certName;
    private String certNo;
    private String cardNo;
    private String bankMobile;
    /**
     * A String here, so it is null when unset, unlike the int isChange of AutoCheckCardInput,
     * which defaults to 0.
     */
    private String isChange;

    public String getCertName() {
        return certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBankMobile() {
        return bankMobile;
    }

    public void setBankMobile(String bankMobile) {
        this.bankMobile = bankMobile;
    }

    public String getIsChange() {
        return isChange;
    }

    public void setIsChange(String isChange) {
        this.isChange = isChange;
    }
}
