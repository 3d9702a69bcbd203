/*
 * Request holder for AroundContract.Model.addThing; ThingAddResult answers with the new content
 * id. Unlike ThingsDetailResult, it has no parsed ContentBean list, so the body must already be
 * serialized when setDetailContent is called.
 */
package com.syvero.interact.bean;

/**
 * 发布事件：发布人、名片、标题和正文（ContentBean 的 JSON 数组文本）
 */
public class ThingAddInput {
    private String userId;
    private String feedId;
    private String title;
    private String detailContent;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetailContent() {
        return detailContent;
    }

    public void setDetailContent(String detailContent) {
        this.detailContent = detailContent;
    }
}
