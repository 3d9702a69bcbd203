/*
 * Holds the pay-order request as seven String fields behind plain getters and setters, with no
 * checks or conversion. The amount is fen as text, so a yuan figure must be multiplied by 100
 * before it is set. vcardNo names the account, as in the other requests.
 */
package com.syvero.toon.business.municipalwallet.bean;

/**
 * Body of /user/createPayOrder; amount in fen.
 */
public class MuCreatePayOrderInput {
    /**
     * For example, ten yuan is set as "1000".
     */
    private String amount;
    private String orderBrief;
    private String orderDesc;
    private String orderTemplate;
    private String orderTitle;
    /**
     * Has the same name as the code field on MuGetAuthCodeOutput.
     */
    private String userPlatAuthCode;
    private String vcardNo;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOrderBrief() {
        return orderBrief;
    }

    public void setOrderBrief(String orderBrief) {
        this.orderBrief = orderBrief;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public String getOrderTemplate() {
        return orderTemplate;
    }

    public void setOrderTemplate(String orderTemplate) {
        this.orderTemplate = orderTemplate;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public String getUserPlatAuthCode() {
        return userPlatAuthCode;
    }

    public void setUserPlatAuthCode(String userPlatAuthCode) {
        this.userPlatAuthCode = userPlatAuthCode;
    }

    public String getVcardNo() {
        return vcardNo;
    }

    public void setVcardNo(String vcardNo) {
        this.vcardNo = vcardNo;
    }
}
