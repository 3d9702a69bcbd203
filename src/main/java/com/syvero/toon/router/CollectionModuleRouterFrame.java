/*
 * Opens the collection screen by routing the activity and a type to the collection module. If the
 * router rejects the call, an error naming the full route is logged.
 */
package com.syvero.toon.router;

import android.app.Activity;

import com.solbeto.router.AndroidRouter;
import com.solbeto.router.Reject;
import com.solvotec.logger.log.ToonLog;

import java.util.HashMap;

/**
 * 收藏模块的路由入口：toon://collectionProvider
 */
public class CollectionModuleRouterFrame {

    public void openMyCollectionActivity(Activity activity, int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("activity", activity);
        params.put("type", type);
        open("/openMyCollectionActivity", params);
    }

    private void open(String path, HashMap<String, Object> params) {
        AndroidRouter.open("toon", "collectionProvider", path, params).call(new Reject() {
            @Override
            public void call(Exception e) {
                ToonLog.log_e("CollectionModuleRouterFrame", "跨模块调用error，路径为：toon://collectionProvider" + path);
            }
        });
    }
}
