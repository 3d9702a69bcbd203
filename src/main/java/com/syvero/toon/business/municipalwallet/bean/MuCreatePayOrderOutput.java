package com.syvero.toon.business.municipalwallet.bean;

import java.io.Serializable;

/**
 * Reply of /user/createPayOrder: the cashier url; every other field is POSTed to it as a form
 * field by MuWalletWebActivity.
 */
public class MuCreatePayOrderOutput implements Serializable {
    private String url;
    private String orderNo;
    private String amount;
    private String orderTitle;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }
}
