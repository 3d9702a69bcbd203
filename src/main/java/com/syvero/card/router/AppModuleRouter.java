/*
 * Packs an activity and an OpenAppInfo into a parameter map and sends them to appProvider's
 * /openAppDisplay route through AndroidRouter.
 */
package com.syvero.card.router;

import android.app.Activity;

import com.solbeto.router.AndroidRouter;
import com.solbeto.router.Reject;
import com.solvotec.logger.log.ToonLog;
import com.syvero.toon.router.provider.app.OpenAppInfo;

import java.util.HashMap;

/**
 * 应用模块的路由：toon://appProvider
 */
public class AppModuleRouter {

    public void openAppDisplay(Activity activity, OpenAppInfo info) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("activity", activity);
        params.put("info", info);
        open("/openAppDisplay", params);
    }

    private void open(String path, HashMap<String, Object> params) {
        // A failed call is only logged, with the full route; the caller gets no result or error.
        AndroidRouter.open("toon", "appProvider", path, params).call(new Reject() {
            @Override
            public void call(Exception e) {
                ToonLog.log_e("AppModuleRouter", "跨模块调用error，路径为：toon://appProvider" + path);
            }
        });
    }
}
