/*
 * Card update request: feedId picks the card, and avatarId and backgroundId name the new images.
 * The values are stored as set, with no checks, and each is null until its setter is called.
 */
package com.syvero.toon.router.provider.card;

/**
 * 更新名片：feedId 和要换的头像或背景
 */
public class TNPUpdateCardInput {
    private String feedId;
    private String avatarId;
    private String backgroundId;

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

    public String getBackgroundId() {
        return backgroundId;
    }

    public void setBackgroundId(String backgroundId) {
        this.backgroundId = backgroundId;
    }
}
