/*
 * Contract for opening an app described by BJOpenAppInfo, natively or as a web page, and for
 * producing a cipher text asynchronously.
 */
package com.syvero.toonlib.hybrid.contract;

import android.app.Activity;

import com.syvero.toonlib.hybrid.bean.BJOpenAppInfo;

import rx.Observable;

/** 打开应用（原生路由或应用展示页），按应用的认证等级要求检查用户。 */
public interface IBJAppProvider {
    void openAppDisplay(Activity activity, BJOpenAppInfo info);

    void openH5(Activity activity, BJOpenAppInfo info);

    Observable<String> generateCypherTextForBJToon(String appId, String toonNo);
}
