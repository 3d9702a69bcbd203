/*
 * Request holder for AroundContract.Model.deleteThing. It pairs the content id with the id of the
 * user who asks for the deletion.
 */
package com.syvero.interact.bean;

/**
 * 删除事件：只有发布人可以删除
 */
public class ThingDeleteInput {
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
