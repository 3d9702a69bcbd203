/*
 * Request holder for AroundContract.Model.getThingsDetailById. NewsDetailPresenter.loadDetail
 * fills it only when the tab code is exactly things.
 */
package com.syvero.interact.bean;

/**
 * 事件详情的请求
 */
public class ThingsDetailInput {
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
