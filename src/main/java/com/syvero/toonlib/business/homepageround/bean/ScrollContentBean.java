/*
 * An entry handed to OnItemClickAPP.scrollContentClick when tapped; the id is a boxed Long, so it
 * is null rather than 0 when never set.
 */
package com.syvero.toonlib.business.homepageround.bean;

import java.io.Serializable;

/** 滚动文字的一条。 */
public class ScrollContentBean implements Serializable {
    private Long id;
    private String title;
    private String url;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
