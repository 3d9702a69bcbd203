/*
 * Serializable holder for one card, with four string properties and plain accessors.
 * CardModuleRouterFrame casts the card module's answer to a list of these. Each field is null
 * until set.
 */
package com.syvero.toon.router.provider.feed;

import java.io.Serializable;

/**
 * 名片(feed)信息：feedId、头像、标题、所属公司
 */
public class TNPFeed implements Serializable {
    private String feedId;
    private String avatarId;
    private String title;
    private String comId;

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public String getAvatarId() {
        return avatarId;
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getComId() {
        return comId;
    }

    public void setComId(String comId) {
        this.comId = comId;
    }
}
