/*
 * Paging request for SpecialContract.Model.getSpecialList. SpecialPresenter.loadSpecial sets the
 * id given to its constructor, page 1 and page size 20, and never asks for later pages.
 */
package com.syvero.interact.bean;

/**
 * 专题的请求（分页，pageNum 从 1 开始）
 */
public class SpecialInput {
    private String specialId;
    private int pageNum;
    private int pageSize;

    public String getSpecialId() {
        return specialId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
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
