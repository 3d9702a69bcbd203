/*
 * Holds an invoice application: the header name and type, the contact phone, the tax number, the
 * account, and the trades to invoice. The fields are plain Strings plus one list, set and read
 * without checks. The setter stores the list reference as given, not a copy, so later changes to
 * that list by the caller show through.
 */
package com.syvero.toon.business.municipalwallet.bean;

import java.util.List;

/**
 * Body of /user/drawInvoiceApply; invoiceType 1 company (with taxpayerNo) / 2 personal. Also
 * cached as JSON to prefill the form next time.
 */
public class MuDrawInvoiceApplyInput {
    private String drawInvoiceName;
    private String invoiceType;
    private String mobile;
    private String taxpayerNo;
    private String vcardNo;
    /**
     * Each entry carries only a tradeFlowNo.
     */
    private List<MuDrawInvoiceApplyInputTradeInfo> invoiceInfoList;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTaxpayerNo() {
        return taxpayerNo;
    }

    public void setTaxpayerNo(String taxpayerNo) {
        this.taxpayerNo = taxpayerNo;
    }

    public String getVcardNo() {
        return vcardNo;
    }

    public void setVcardNo(String vcardNo) {
        this.vcardNo = vcardNo;
    }

    public List<MuDrawInvoiceApplyInputTradeInfo> getInvoiceInfoList() {
        return invoiceInfoList;
    }

    public void setInvoiceInfoList(List<MuDrawInvoiceApplyInputTradeInfo> invoiceInfoList) {
        this.invoiceInfoList = invoiceInfoList;
    }
}
