/*
 * Holds two ToplineBean references and has no constructor, so either slot stays null until its
 * setter runs, and readers of a page must allow for an empty slot.
 */
package com.syvero.toonlib.business.homepageround.bean;

import java.io.Serializable;

/** 头条滚动的一页：上下两条。 */
public class ToplineTwoBean implements Serializable {
    private ToplineBean toplineTop;
    private ToplineBean toplineBotoom;

    public ToplineBean getToplineTop() {
        return toplineTop;
    }

    public void setToplineTop(ToplineBean toplineTop) {
        this.toplineTop = toplineTop;
    }

    public ToplineBean getToplineBotoom() {
        return toplineBotoom;
    }

    public void setToplineBotoom(ToplineBean toplineBotoom) {
        this.toplineBotoom = toplineBotoom;
    }

}
