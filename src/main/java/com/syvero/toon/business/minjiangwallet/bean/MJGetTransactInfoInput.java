/*
 * Holds the card number and trade flow number that MJWalletModel.getTransactInfo sends to look up
 * one transaction.
 */
package com.syvero.toon.business.minjiangwallet.bean;

public class MJGetTransactInfoInput {
    /**
     * vcardNo
     */
    private String vcardNo;
    /**
     * tradeFlowNo
     */
    private String tradeFlowNo;

    public String getVcardNo() {
        return vcardNo;
    }

    public void setVcardNo(String vcardNo) {
        this.vcardNo = vcardNo;
    }

    public String getTradeFlowNo() {
        return tradeFlowNo;
    }

    public void setTradeFlowNo(String tradeFlowNo) {
        this.tradeFlowNo = tradeFlowNo;
    }
}
