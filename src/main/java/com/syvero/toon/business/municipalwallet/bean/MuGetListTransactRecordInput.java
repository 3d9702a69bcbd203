/*
 * Carries the paged trade-record query: paging, user and account, a time window and a trade-type
 * filter, all as Strings. It has the fields of MJGetListTransactRecordInput plus userId and
 * tradeType. Nothing is checked or defaulted here.
 */
package com.syvero.toon.business.municipalwallet.bean;

/**
 * Query of /user/getListTransactRecord; times as yyyyMMddHHmmss.
 */
public class MuGetListTransactRecordInput {
    private String page;
    private String pageSize;
    private String userId;
    /**
     * Both ends use yyyyMMddHHmmss, the same pattern the adapters parse from tradeTime.
     */
    private String startTime;
    private String endTime;
    private String vcardNo;
    private String tradeType;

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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }
}
