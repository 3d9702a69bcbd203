/*
 * One e-card icon, its name and image URL as plain strings; AuthenticationCardBean holds a list of
 * these.
 */
package com.syvero.toonauth.authentication.bean;

/**
 * 电子卡片图标
 */
public class EcardIconInfo {
    private String iconName;
    private String iconUrl;

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
