/*
 * Request body for card creation: CardModel.createCard fills userId from the stored current user
 * and title and subtitle from its arguments, then posts it as JSON.
 */
package com.syvero.toon.business.basicmodule.card.bean.net;

/**
 * 创建名片参数：用户、名片名称、签名
 */
public class TNPCreateCardInput {
    private String userId;
    private String title;
    private String subtitle;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
