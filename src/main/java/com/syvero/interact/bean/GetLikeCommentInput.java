/*
 * Request holder for NewsContract.Model.getLikeCommentNumList. NewsDetailPresenter puts a
 * one-element list with its content id here and reads only the first returned entry.
 */
package com.syvero.interact.bean;

import java.util.List;

/**
 * 批量查询点赞数和评论数
 */
public class GetLikeCommentInput {
    private List<String> objIds;
    private String userId;

    public List<String> getObjIds() {
        return objIds;
    }

    public void setObjIds(List<String> objIds) {
        this.objIds = objIds;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
