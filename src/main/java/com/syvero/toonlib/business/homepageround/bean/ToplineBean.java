/*
 * Headline item passed to OnItemClickAPP.onToplineClick; tagType is a primitive int, so an unset
 * value reads as 0, the same as tag type 0.
 */
package com.syvero.toonlib.business.homepageround.bean;

import java.io.Serializable;

/** 头条：tagType 0 新、1 专题、2 热；rssContent 为带 title 的 JSON 文本。 */
public class ToplineBean implements Serializable {
    private String contentId;
    private int tagType;
    private String title;
    /**
     * Holds JSON as text, not a parsed object, so a caller must parse it to reach its title.
     */
    private String rssContent;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRssContent() {
        return rssContent;
    }

    public void setRssContent(String rssContent) {
        this.rssContent = rssContent;
    }

}
