/*
 * Static helpers for launching apps: checking whether a package is installed, opening a web page
 * in another module through AndroidRouter, and starting the app display screen directly with an
 * Intent. The methods share no state.
 */
package com.syvero.toonlib.business.homepageround.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.syvero.toon.apps.view.AppDisplayActivity;
import com.syvero.toon.router.provider.app.OpenAppInfo;
import com.solbeto.router.AndroidRouter;
import com.solbeto.router.Reject;
import com.solvotec.logger.log.ToonLog;

import java.util.HashMap;

public class CommonUtils {


    /**
     * 检查apk是否已安装
     *
     * @param context
     * @param pkgName
     * @return
     */
    public static boolean checkApkExist(Context context, String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }
        try {
            // The lookup throws NameNotFoundException for an unknown package, which serves as the
            // not-installed signal. The flag also counts packages that were uninstalled with their
            // data kept.
            context.getPackageManager().getApplicationInfo(pkgName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {// 抛出找不到的异常，说明该程序未安装
            return false;
        }
    }

    /**
     * 打开通用网页 activity上下文  url
     */
    public static void openCommonWeb(Activity activity, String url, String cardFeedId, String title, String backLeft, int requestCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("activity", activity);
        params.put("url", url);
        params.put("cardFeedId", cardFeedId);
        params.put("title", title);
        params.put("backLeft", backLeft);
        params.put("requestCode", requestCode);
        // Close and share buttons are always requested visible.
        params.put("isHideClose", false);
        params.put("isHideShare", false);
        // A routing failure goes to the Reject callback, which only logs at info level, so the
        // caller is never told the page did not open.
        AndroidRouter.open("toon", "mwapProvider", "/openCommonWeb", params).
                call(new Reject() {
                    @Override
                    public void call(Exception e) {
                        ToonLog.log_i("mwapProvider", "跨模块调用error，路径为：mwapProvider://mwapProvider/openCommonWeb");
                    }
                });
    }

    /**
     * 打开应用展示页
     */
    public static void openAppDisplay(Activity activity, String url) {
        OpenAppInfo openAppInfo = new OpenAppInfo();
        openAppInfo.url = url;
        // Only the URL is set on OpenAppInfo, and the screen is started directly rather than
        // through the router.
        Intent intent = new Intent(activity, AppDisplayActivity.class);
        intent.putExtra("openAppInfo", openAppInfo);
        activity.startActivity(intent);
    }

}
