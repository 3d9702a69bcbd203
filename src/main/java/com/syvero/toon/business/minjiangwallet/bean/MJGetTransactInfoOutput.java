/*
 * Holds one trade's detail as seven String fields behind plain getters and setters, with no
 * parsing or checks. It shares tradeFlowNo, amount, tradeType, tradeTime and subject with the list
 * row MJGetListTransactRecordOutput, and adds tradeDetail and sellerName. amount is fen as text,
 * which MJWalletUtils.countShowAmount turns into a two-decimal yuan string.
 */
package com.syvero.toon.business.minjiangwallet.bean;

/**
 * One trade, as MJWalletModel.getTransactInfo returns it. amount is in fen; tradeTime is yyyyMMddHHmmss.
 */
public class MJGetTransactInfoOutput {
    private String tradeFlowNo;
    private String amount;
    /**
     * A text code; nothing in this bean limits it to the codes named for the list row.
     */
    private String tradeType;
    private String tradeTime;
    private String tradeDetail;
    private String subject;
    private String sellerName;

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

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public String getTradeDetail() {
        return tradeDetail;
    }

    public void setTradeDetail(String tradeDetail) {
        this.tradeDetail = tradeDetail;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }
}
