/*
 * Holds one trade row as five Strings that MuWalletTradeHistoryAdapter reads for the subject, the
 * signed amount, the time and the month heading.
 */
package com.syvero.toon.business.municipalwallet.bean;

/**
 * One row of /user/getListTransactRecord; amount in fen, tradeTime yyyyMMddHHmmss.
 */
public class MuGetListTransactRecordOutput {
    private String tradeFlowNo;
    private String subject;
    private String amount;
    /**
     * The adapter prints "-" before the amount for "1" and "4", and "+" for every other value,
     * null included.
     */
    private String tradeType;
    /**
     * A value that fails to parse is shown raw and gets no month heading.
     */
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
}
