/*
 * Opens a web page in AppDisplayActivity from an app id and URL. jumpH5 checks the network and
 * packs its arguments into a BJOpenAppInfo. openH5 appends the personToken when both appId and url
 * are non-empty. handleOpenApp appends extra parameters, and openAppShow logs the open and starts
 * the activity. Each step edits openAppInfo.url in place, so the object passed in is changed.
 */
package com.syvero.toonauth.authentication.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.syvero.toon.apps.view.AppDisplayActivity;
import com.syvero.toon.common.utils.AppContextUtils;
import com.syvero.toon.log.TNLLogger;
import com.syvero.toon.router.provider.app.OpenAppInfo;
import com.syvero.toonauth.authentication.bean.BJOpenAppInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.math.NumberUtils;

public class JumpH5Utils {

	/**
	 * 打开H5
	 *
	 * @param activity
	 * @param appId
	 * @param url      跳转地址
	 * @param toonNo
	 * @param isAuthentication
	 */
    public static final void jumpH5(Activity activity, String appId, String url, String toonNo, int isAuthentication) {

        // With no network, getNetStatus shows its toast and nothing is opened.
        if (CheckNetUtil.getNetStatus(activity)) {
            BJOpenAppInfo openAppInfo = new BJOpenAppInfo();
            openAppInfo.appId = appId;
            openAppInfo.url = url;
            openAppInfo.toonNo = toonNo;
            openAppInfo.isAuthentication = isAuthentication;

            openH5(activity, openAppInfo);
        }
    }

    /**
     * 打开H5，appId和url都不为空时在url后拼接personToken
     *
     * @param activity
     * @param openAppInfo : appId/ 跳转地址 url/ toonNo/ isAuthentication
     */
    public static final void openH5(Activity activity, BJOpenAppInfo openAppInfo) {
        if (!TextUtils.isEmpty(openAppInfo.appId)
                && !TextUtils.isEmpty(openAppInfo.url)) {
            // For example, with token T, "p?x=1" becomes "p?x=1&personToken=T" and "p" becomes
            // "p?personToken=T".
            if (openAppInfo.url.contains("?") == true) {
                openAppInfo.url += "&personToken=";
            } else {
                openAppInfo.url += "?personToken=";
            }
            openAppInfo.url += BJSharedPreferencesUtil.getInstance()
                    .getPersonToken();
            handleOpenApp(activity, openAppInfo);
        } else {
            handleOpenApp(activity, openAppInfo);
        }
    }

    private static final void handleOpenApp(Activity activity, OpenAppInfo openAppInfo) {
        // Runs only when hasExtraParams is set and entity is a HashMap. Each entry is added as
        // key=value, using "?" before the first parameter and "&" after. An exception is
        // swallowed, keeping the parameters added so far, and the page still opens.
        if (openAppInfo.hasExtraParams && (openAppInfo.entity != null && openAppInfo.entity instanceof HashMap)) {
            try {
                HashMap<String, String> entityMap = (HashMap<String, String>) openAppInfo.entity;
                Set<Map.Entry<String, String>> entrys = entityMap.entrySet();
                for (Map.Entry<String, String> entry : entrys) {
                    openAppInfo.url += (openAppInfo.url.contains("?") ? "&" : "?") + entry.getKey() + "=" + entry.getValue();
                }
            } catch (Exception e) {

            }

        }
        openAppShow(activity, openAppInfo);
    }

    /**
     * 打开应用
     *
     * @param activity
     * @param openAppInfo.appId                        appid
     *                                                nameSpace+url(同appInfo使用)
     */
    private static final void openAppShow(Activity activity,
                                          OpenAppInfo openAppInfo) {
        Intent intent = new Intent(activity, AppDisplayActivity.class);
        intent.putExtra("openAppInfo", openAppInfo);
        // The open is logged to TNLLogger only when useCommonLog is set.
        if (openAppInfo.useCommonLog) {
            // 统计打开应用
            TNLLogger.OptInfoSubmit(AppContextUtils.getAppContext(), null, "3",
                    openAppInfo.nameSpace, null, null, "4");
        }

        // requestCode 0 or Integer.MIN_VALUE means no result is wanted. Any other value uses
        // startActivityForResult, so onActivityResult receives that code.
        if (openAppInfo.requestCode == NumberUtils.INTEGER_ZERO || openAppInfo.requestCode == Integer.MIN_VALUE) {
            //直接打开
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, openAppInfo.requestCode);
        }
    }
}
