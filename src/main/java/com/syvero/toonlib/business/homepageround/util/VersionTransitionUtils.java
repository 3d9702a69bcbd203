/*
 * Routes taps on home-page items to their targets. Item clicks are first sent to analytics and
 * then opened through the app provider found by PublicProviderUtils; the item titled for life
 * payments is instead given a signed URL built from the user's mobile number. External apps are
 * launched when installed, otherwise their download page is opened through the same provider path.
 */
package com.syvero.toonlib.business.homepageround.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toonlib.R;
import com.syvero.toonlib.db.FirstPageInfo;
import com.syvero.toonlib.hybrid.bean.BJOpenAppInfo;
import com.syvero.toonlib.hybrid.contract.IBJAppProvider;

public class VersionTransitionUtils {
    public static void jumpHtml(Activity context, String url, String appId, int isAuthentication, String name) {
        IBJAppProvider provider = PublicProviderUtils.getProvider(IBJAppProvider.class);
        // With no registered provider the call does nothing and the page is not opened.
        if (provider != null) {
            BJOpenAppInfo appInfo = new BJOpenAppInfo();
            appInfo.appId = appId;
            appInfo.url = url;
            appInfo.isAuthentication = isAuthentication;
            appInfo.title = name;
            provider.openAppDisplay(context, appInfo);
        }
    }

    public String getCityName(Context context) {
        return context.getResources().getString(R.string.city_name);
    }

    public static void appItemClick(Activity activity, FirstPageInfo item) {
        if (item != null) {
            HSensorsUtils.sendFirstServiceSensorsData(item.getAppId(), item.getAppTitle(), item.getAppUrl());
            // Matched by exact title text; only this item's URL is replaced by the signed one, and
            // an empty signed result opens nothing.
            if (item.getAppTitle().equals("生活缴费")) {//这里是生活缴费
                String phone = SharedPreferencesUtil.getInstance().getMobile();
                String url = UPLifeRechargeUtils.getInstance().getRSASign(activity, "", "", phone, item.getAppUrl());
                if (!TextUtils.isEmpty(url)) {
                    // A null app id stays null instead of being turned into the text "null".
                    jumpHtml(activity, url, item.getAppId() != null ? item.getAppId() + "" : null,
                            item.getIsAuthentication(), item.getAppTitle());
                }
            } else {
                jumpHtml(activity, item.getAppUrl(), item.getAppId() != null ? item.getAppId() + "" : null,
                        item.getIsAuthentication(), item.getAppTitle());
            }
        }
    }

    public static void openAppOrDownload(Context context, String appName, String appRouter, String appDownload) {
        // Installed but without a launch intent, nothing is opened.
        if (CommonUtils.checkApkExist(context, appRouter)) {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(appRouter);
            if (intent != null) {
                context.startActivity(intent);
            }
        } else {
            // The context is cast to Activity, so callers reaching this branch must pass an
            // Activity; the download page opens with no app id and authentication 0.
            VersionTransitionUtils.jumpHtml((Activity) context, appDownload, null, 0,appName);
        }
    }

}
