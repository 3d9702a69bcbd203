package com.syvero.toon.router.provider.app;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.solbeto.annotations.RouterModule;
import com.solbeto.annotations.RouterPath;
import com.solbeto.router.interfaces.IRouter;
import com.syvero.toon.apps.view.AppDisplayActivity;
import com.syvero.toonauth.authentication.utils.BJSharedPreferencesUtil;

import java.util.Map;

@RouterModule(host = "appProvider", scheme = "toon")
public class AppProvider implements IRouter {

    /**
     * Opens the app's URL in the app display screen, for a result when a request code is set. As
     * BJAppProvider opens an app, an app (appId) gets the personToken and an app with extra
     * parameters gets each entity entry as a query parameter.
     */
    @RouterPath("/openAppDisplay")
    public void openAppDisplay(Activity activity, OpenAppInfo info) {
        if (!TextUtils.isEmpty(info.appId) && !TextUtils.isEmpty(info.url)) {
            info.url = info.url + (info.url.contains("?") ? "&" : "?") + "personToken="
                    + BJSharedPreferencesUtil.getInstance().getPersonToken();
        }
        if (info.hasExtraParams && info.entity instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) info.entity).entrySet()) {
                info.url = info.url + (info.url.contains("?") ? "&" : "?") + entry.getKey() + "=" + entry.getValue();
            }
        }
        Intent intent = new Intent(activity, AppDisplayActivity.class);
        intent.putExtra("openAppInfo", info);
        if (info.requestCode == 0 || info.requestCode == Integer.MIN_VALUE) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, info.requestCode);
        }
    }
}
