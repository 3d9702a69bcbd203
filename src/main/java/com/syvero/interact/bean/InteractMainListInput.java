/*
 * Paging request for NewsContract.Model.getInteractList. InteractPresenter.loadList fills it with
 * the selected tab code, the stored user id, page 1 and page size 20, so each call asks only for
 * the first 20 items of that tab.
 */
package com.syvero.interact.bean;

/**
 * 栏目内容列表的请求（分页，pageNum 从 1 开始）
 */
public class InteractMainListInput {
    private String tabCode;
    private String userId;
    private int pageNum;
    private int pageSize;

    public String getTabCode() {
        return tabCode;
    }

    public void setTabCode(String tabCode) {
        this.tabCode = tabCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
