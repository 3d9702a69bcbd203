/*
 * Wraps one tradeFlowNo, the same field name the trade and invoice list rows use.
 */
package com.syvero.toon.business.municipalwallet.bean;

/**
 * One trade of an invoice application.
 */
public class MuDrawInvoiceApplyInputTradeInfo {
    private String tradeFlowNo;

    public String getTradeFlowNo() {
        return tradeFlowNo;
    }

    public void setTradeFlowNo(String tradeFlowNo) {
        this.tradeFlowNo = tradeFlowNo;
    }
}
