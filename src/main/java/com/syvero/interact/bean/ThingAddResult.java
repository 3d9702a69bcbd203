/*
 * Holder emitted by AroundContract.Model.addThing. contentId is null until its setter runs.
 */
package com.syvero.interact.bean;

/**
 * 发布事件的结果：新内容的 id
 */
public class ThingAddResult {
    private String contentId;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
