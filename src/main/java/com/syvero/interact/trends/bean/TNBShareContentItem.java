/*
 * Data for one share; TrendsShareUtil reads only the title and url fields, while content and
 * imageUrl are carried but not read there.
 */
package com.syvero.interact.trends.bean;

/**
 * 分享内容：标题、摘要、图片和链接
 */
public class TNBShareContentItem {
    private String title;
    private String content;
    private String imageUrl;
    /**
     * Parsed with Uri.parse by TrendsShareUtil, which appends the caller's extra parameters to its
     * query before sharing it.
     */
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
