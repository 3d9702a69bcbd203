/*
 * Page entry points of the route: the certification-level page, a camera page and a photo picker.
 * The last two take a flag id and an aspectX/aspectY ratio, and the picker also takes a MIME
 * filter.
 */
package com.syvero.toonauth.authentication.provider;

import android.app.Activity;

/**
 * toon://bjrealname 路由提供的页面入口
 */
public interface IAuthenticationProvider {

    void openAuthenticationLevelPage(Activity activity);

    void openBJCameraActivity(Activity activity, String flagId, int aspectX, int aspectY);

    void openCheckPhoto(Activity activity, String flagId, int aspectX, int aspectY, String filterMimeType);
}
