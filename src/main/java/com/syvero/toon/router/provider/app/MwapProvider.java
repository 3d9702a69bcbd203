package com.syvero.toon.router.provider.app;

import android.app.Activity;

import com.solbeto.annotations.RouterModule;
import com.solbeto.annotations.RouterPath;
import com.solbeto.router.interfaces.IRouter;

@RouterModule(host = "mwapProvider", scheme = "toon")
public class MwapProvider implements IRouter {

    /** Opens a web page in the app display screen. */
    @RouterPath("/openCommonWeb")
    public void openCommonWeb(Activity activity, String url, String title, int requestCode) {
        // appId and hasExtraParams stay unset, so openAppDisplay adds neither personToken nor
        // extra parameters, and a requestCode of 0 opens without waiting for a result.
        OpenAppInfo info = new OpenAppInfo();
        info.url = url;
        info.title = title;
        info.requestCode = requestCode;
        new AppProvider().openAppDisplay(activity, info);
    }
}
