/*
 * Opens a person's trends list in the trends module through AndroidRouter. It passes the activity,
 * the viewing feed id, the visited feed id and a type to the trendsProvider route.
 */
package com.syvero.card.router;

import android.app.Activity;

import com.solbeto.router.AndroidRouter;
import com.solbeto.router.Reject;
import com.solvotec.logger.log.ToonLog;

import java.util.HashMap;

/**
 * 动态模块的路由：toon://trendsProvider
 */
public class TrendsModuleRouter {

    public void goToPersonalTrendsList(Activity activity, String feedId, String beVisitFeedId, int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("activity", activity);
        params.put("feedId", feedId);
        params.put("beVisitFeedId", beVisitFeedId);
        // type is stored in the map as a boxed Integer.
        params.put("type", type);
        open("/goToPersonalTrendsList", params);
    }

    private void open(String path, HashMap<String, Object> params) {
        // Routing errors are only logged with the path; the caller is not told.
        AndroidRouter.open("toon", "trendsProvider", path, params).call(new Reject() {
            @Override
            public void call(Exception e) {
                ToonLog.log_e("TrendsModuleRouter", "跨模块调用error，路径为：toon://trendsProvider" + path);
            }
        });
    }
}
