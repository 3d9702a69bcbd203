/*
 * Holds one trade-list row as five String fields behind plain getters and setters. Nothing is
 * parsed here: amount stays fen as text, which MJWalletUtils.countShowAmount can turn into a
 * two-decimal yuan string. tradeTime must be parsed with the yyyyMMddHHmmss pattern before it is
 * shown in any other form.
 */
package com.syvero.toon.business.minjiangwallet.bean;

/**
 * One row of the trade list. amount is in fen; tradeType "1" is a payment, "4" a refund; tradeTime is yyyyMMddHHmmss.
 */
public class MJGetListTransactRecordOutput {
    /**
     * Identifies the trade; MJGetTransactInfoOutput has a field of the same name.
     */
    private String tradeFlowNo;
    private String subject;
    private String tradeType;
    private String amount;
    private String tradeTime;

    public String getTradeFlowNo() {
        return tradeFlowNo;
    }

    public void setTradeFlowNo(String tradeFlowNo) {
        this.tradeFlowNo = tradeFlowNo;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }
}
