/*
 * Holds one invoiceable trade as four server String fields plus a local checked flag.
 * MuWalletInvoiceChooseAdapter flips that flag on each tap.
 */
package com.syvero.toon.business.municipalwallet.bean;

/**
 * One invoiceable trade of /user/getListInvoice; amount in fen. checked is the screen's own tick.
 */
public class MuGetListInvoiceOutput {
    private String tradeFlowNo;
    private String amount;
    private String subject;
    private String tradeTime;
    /**
     * A primitive boolean, so it reads false until set; each adapter bind reads it to draw the
     * tick.
     */
    private boolean checked;

    public String getTradeFlowNo() {
        return tradeFlowNo;
    }

    public void setTradeFlowNo(String tradeFlowNo) {
        this.tradeFlowNo = tradeFlowNo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
