/*
 * Paging request for InteractContract.Model.getCommentList. NewsDetailPresenter always asks for
 * page 1 with 20 per page, so only that first page reaches the detail view.
 */
package com.syvero.interact.bean;

/**
 * 评论列表的请求（分页，pageNum 从 1 开始）
 */
public class InteractCommentInput {
    private String objId;
    private int pageNum;
    private int pageSize;

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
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
