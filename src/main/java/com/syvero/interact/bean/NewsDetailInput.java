/*
 * Request holder for NewsContract.Model.getNewsDetailById. NewsDetailPresenter.loadDetail fills it
 * for every tab code other than things.
 */
package com.syvero.interact.bean;

/**
 * 资讯详情的请求
 */
public class NewsDetailInput {
    private String contentId;
    private String userId;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
