/*
 * One part of a detail body; NewsDetailActivity renders the part as an image only when type equals
 * "image" exactly, and as text otherwise.
 */
package com.syvero.interact.trends.bean;

/**
 * 详情正文的一段：type 为 text 或 image，content 为文字或图片地址
 */
public class ContentBean {
    private String type;
    private String content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
