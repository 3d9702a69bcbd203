/*
 * Holder emitted by AroundContract.Model.deleteThing, carrying the id of the content that was
 * removed.
 */
package com.syvero.interact.bean;

/**
 * 删除事件的结果
 */
public class ThingDeleteResult {
    private String contentId;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
