/*
 * Carries the paged query for invoiceable trades: page number, page size and account. All are
 * Strings that callers must format before setting, with no checks here.
 */
package com.syvero.toon.business.municipalwallet.bean;

/**
 * Query of /user/getListInvoice.
 */
public class MuGetListInvoiceInput {
    private String page;
    private String pageSize;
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

    public String getVcardNo() {
        return vcardNo;
    }

    public void setVcardNo(String vcardNo) {
        this.vcardNo = vcardNo;
    }
}
