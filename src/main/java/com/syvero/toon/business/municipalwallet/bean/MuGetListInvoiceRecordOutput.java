/*
 * Holds one invoice record as four Strings that MuWalletInvoiceHistoryAdapter reads to build a
 * row.
 */
package com.syvero.toon.business.municipalwallet.bean;

/**
 * One invoice of /user/getListInvoiceRecord; amount in fen, invoiceType 1 company / 2 personal.
 */
public class MuGetListInvoiceRecordOutput {
    private String drawInvoiceName;
    /**
     * That adapter shows the company label only for "1", and the personal label for any other
     * value, null included.
     */
    private String invoiceType;
    private String amount;
    /**
     * Shown as sent; no format is parsed or checked here.
     */
    private String createTime;

    public String getDrawInvoiceName() {
        return drawInvoiceName;
    }

    public void setDrawInvoiceName(String drawInvoiceName) {
        this.drawInvoiceName = drawInvoiceName;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
