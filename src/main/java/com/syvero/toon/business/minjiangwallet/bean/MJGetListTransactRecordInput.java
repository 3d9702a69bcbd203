/*
 * Carries a paged trade-list query as a bean with one getter and setter per field. Every field,
 * page numbers included, is a String, so callers must turn numbers and times into text before
 * setting them. The setters store values as given, with no check, default or conversion.
 */
package com.syvero.toon.business.minjiangwallet.bean;

/**
 * Query of MJWalletModel.getListTransactRecord: page (from 1) and page size, the trade time range (yyyyMMddHHmmss) and the account's vcardNo.
 */
public class MJGetListTransactRecordInput {
    private String page;
    private String pageSize;
    private String startTime;
    private String endTime;
    private String vcardNo;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getVcardNo() {
        return vcardNo;
    }

    public void setVcardNo(String vcardNo) {
        this.vcardNo = vcardNo;
    }
}
