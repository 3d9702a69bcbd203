/*
 * Opens an app either from a loosely typed Map or with each field passed separately; jumpHtml also
 * takes a raw Map.
 */
package com.syvero.toonlib.business.homepageround.provider;

import android.app.Activity;

import java.util.Map;

/** toon://homeProvider：从其他模块打开首页的应用。 */
public interface IHomepageProvider {
    void jumpApp(Activity activity, Map map);

    void jumpApp(Activity activity, Long appId, String appTitle, String appUrl, int appType, String androidUrl, String iosUrl,
                 int isAuthentication);

    void jumpHtml(Activity activity, Map map);
}
