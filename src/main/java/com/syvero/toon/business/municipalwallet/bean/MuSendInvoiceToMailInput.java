/*
 * Request body that MuWalletInvoiceSendMailActivity fills when confirm is tapped.
 */
package com.syvero.toon.business.municipalwallet.bean;

/**
 * Body of /user/sendInvoiceToMailbox: the invoice of the trade tradeFlowNo goes to email.
 */
public class MuSendInvoiceToMailInput {
    private String email;
    private String tradeFlowNo;
    /**
     * Taken from MuWalletSPUtil at tap time, not from the intent that opened the send-mail screen.
     */
    private String vcardNo;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTradeFlowNo() {
        return tradeFlowNo;
    }

    public void setTradeFlowNo(String tradeFlowNo) {
        this.tradeFlowNo = tradeFlowNo;
    }

    public String getVcardNo() {
        return vcardNo;
    }

    public void setVcardNo(String vcardNo) {
        this.vcardNo = vcardNo;
    }
}
