/*
 * Opens the forum module's relation screen through the router by packing the caller's activity and
 * arguments into a parameter map. A rejected call is only logged, so the caller gets no signal on
 * failure.
 */
package com.syvero.toon.business.workbench.router;

import android.app.Activity;

import com.solbeto.router.AndroidRouter;
import com.solbeto.router.Reject;
import com.solvotec.logger.log.ToonLog;

import java.util.HashMap;

/**
 * 论坛模块的路由：toon://forumProvider
 */
public class ForumModuleRouter {

    public void toForumRelationActivity(Activity activity, String feedId, String title, int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("activity", activity);
        params.put("feedId", feedId);
        params.put("title", title);
        params.put("type", type);
        open("/toForumRelationActivity", params);
    }

    private void open(String path, HashMap<String, Object> params) {
        // The path is joined straight after the host in the log text, which is why each path
        // starts with a slash.
        AndroidRouter.open("toon", "forumProvider", path, params).call(new Reject() {
            @Override
            public void call(Exception e) {
                ToonLog.log_e("ForumModuleRouter", "跨模块调用error，路径为：toon://forumProvider" + path);
            }
        });
    }
}
