/*
 * Authentication card entry: a display name and a URL, held in two string properties with plain
 * accessors.
 */
package com.syvero.toonauth.authentication.bean;

/**
 * 认证卡片
 */
public class AuthCardEntity {
    private String cardName;
    private String cardUrl;

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardUrl() {
        return cardUrl;
    }

    public void setCardUrl(String cardUrl) {
        this.cardUrl = cardUrl;
    }
}
