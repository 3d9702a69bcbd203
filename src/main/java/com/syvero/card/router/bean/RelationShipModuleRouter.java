/*
 * Opens the add-friend screen in the relationship module by sending the activity to the
 * relationshipProvider route through AndroidRouter.
 */
package com.syvero.card.router.bean;

import android.app.Activity;

import com.solbeto.router.AndroidRouter;
import com.solbeto.router.Reject;
import com.solvotec.logger.log.ToonLog;

import java.util.HashMap;

/**
 * 关系模块的路由：toon://relationshipProvider
 */
public class RelationShipModuleRouter {

    public void openAddFriend(Activity activity) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("activity", activity);
        open("/openAddFriend", params);
    }

    private void open(String path, HashMap<String, Object> params) {
        // A failure only produces a log line naming the route; nothing is returned to the caller.
        AndroidRouter.open("toon", "relationshipProvider", path, params).call(new Reject() {
            @Override
            public void call(Exception e) {
                ToonLog.log_e("RelationShipModuleRouter", "跨模块调用error，路径为：toon://relationshipProvider" + path);
            }
        });
    }
}
