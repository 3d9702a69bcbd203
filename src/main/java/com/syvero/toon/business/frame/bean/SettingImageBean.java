/*
 * Serializable set of values for the set-image screen: the current image URL, an update flag, two
 * feed ids and the image type. Being Serializable, it can be put into an Intent extra; the class
 * itself only stores values.
 */
package com.syvero.toon.business.frame.bean;

import java.io.Serializable;

/**
 * 设置图片页的入参：当前图片地址、是否更新名片、名片 feedId 和图片类型(0 头像，1 背景)
 */
public class SettingImageBean implements Serializable {
    private String url;
    /**
     * Defaults to false when never set.
     */
    private boolean update;
    private String cardFeedId;
    private String feedId;
    /**
     * Defaults to 0 when never set, which per the class comment means avatar.
     */
    private int type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public String getCardFeedId() {
        return cardFeedId;
    }

    public void setCardFeedId(String cardFeedId) {
        this.cardFeedId = cardFeedId;
    }

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
