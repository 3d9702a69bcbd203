/*
 * Holds one trade from the server with every field as text; MuWalletTradeDetailActivity.initDetail
 * reads it to fill the detail screen.
 */
package com.syvero.toon.business.municipalwallet.bean;

/**
 * One trade of /user/getTransactInfo; amount in fen, tradeTime yyyyMMddHHmmss.
 */
public class MuGetTransactInfoOutput {
    /**
     * Fen as text; the detail screen turns it into yuan through MuWalletUtils.countShowAmount,
     * which treats empty or non-numeric text as zero.
     */
    private String amount;
    /**
     * Compared with MuWalletConfig.TradeType.TYPE_RECHARGE: a match prints a plus sign and shows
     * the send-invoice entry, anything else a minus sign.
     */
    private String tradeType;
    private String tradeFlowNo;
    private String tradeTime;
    private String tradeDetail;
    private String subject;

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

    public String getTradeFlowNo() {
        return tradeFlowNo;
    }

    public void setTradeFlowNo(String tradeFlowNo) {
        this.tradeFlowNo = tradeFlowNo;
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
}
