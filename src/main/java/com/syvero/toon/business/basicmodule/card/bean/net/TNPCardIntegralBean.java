/*
 * One row of a card's points history as returned by the server. All three values are kept as
 * strings, so any number or time parsing is left to the caller.
 */
package com.syvero.toon.business.basicmodule.card.bean.net;

/**
 * 一条积分记录
 */
public class TNPCardIntegralBean {
    private String title;
    private String score;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
