/*
 * Query parameters for card requests: getCardScoreInfo sets both fields, while getMyCards sets
 * only userId and leaves feedId null.
 */
package com.syvero.toon.business.basicmodule.card.bean.net;

/**
 * 名片查询参数
 */
public class TNPGetCardInput {
    private String feedId;
    private String userId;

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
