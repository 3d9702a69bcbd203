/*
 * Serializable holder for one app entry. Its fields mirror the my_app columns in HomepageDBMgr
 * except isSelect, which has no column there.
 */
package com.syvero.toonlib.db;

import java.io.Serializable;

/** 一个应用：首页各组、我的应用（MyAppDB）和搜索结果共用。isSelect 表示已在我的应用中。 */
public class FirstPageInfo implements Serializable {
    /**
     * id and appId are boxed Longs and stay null until set. The int and boolean fields, by
     * contrast, default to 0 and false.
     */
    private Long id;
    private Long appId;
    private String appTitle;
    private String appIcon;
    private String appUrl;
    private int isAuthentication;
    private int isNew;
    private boolean isSelect;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAppId() {
        return appId;
    }

    public void setAppId(Long appId) {
        this.appId = appId;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public int getIsAuthentication() {
        return isAuthentication;
    }

    public void setIsAuthentication(int isAuthentication) {
        this.isAuthentication = isAuthentication;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

}
