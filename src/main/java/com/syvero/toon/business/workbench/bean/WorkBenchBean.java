/*
 * Holds the first card of the user's list; WorkBenchHomePresenter sets it only when that list is
 * not empty.
 */
package com.syvero.toon.business.workbench.bean;

import com.syvero.toon.router.provider.feed.TNPFeed;

/**
 * 工作台数据：第一张名片
 */
public class WorkBenchBean {
    private TNPFeed firstFeed;

    public TNPFeed getFirstFeed() {
        return firstFeed;
    }

    public void setFirstFeed(TNPFeed firstFeed) {
        this.firstFeed = firstFeed;
    }
}
