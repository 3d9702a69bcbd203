package com.syvero.toon.router.provider.app;

import java.io.Serializable;

/**
 * What the app display screen needs to open an app: its URL and the visitor's context.
 */
public class OpenAppInfo implements Serializable {
    public String url;
    public String appId;
    public String feedId;
    public String beVisitFeedId;
    public String toonNo;
    public boolean hasExtraParams;
    public Serializable entity;
    public int visitType;
    public int requestCode;
    /** 0 open to all, 1 needs real-name level L2 or L3, 2 needs L3. */
    public int isAuthentication;
    public int registerType;
    public String title;
    public String nameSpace;
    public boolean useCommonLog;
}
