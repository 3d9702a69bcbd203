package com.syvero.toon.business.workbench.router;

import android.app.Activity;

import com.solbeto.router.AndroidRouter;
import com.solbeto.router.Reject;
import com.solvotec.logger.log.ToonLog;

import java.util.HashMap;

/**
 * 用户模块的路由：toon://userProvider
 */
public class UserModuleRouter {

    public void openSetting(Activity activity) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("activity", activity);
        open("/openSetting", params);
    }

    private void open(String path, HashMap<String, Object> params) {
        AndroidRouter.open("toon", "userProvider", path, params).call(new Reject() {
            @Override
            public void call(Exception e) {
                ToonLog.log_e("UserModuleRouter", "跨模块调用error，路径为：toon://userProvider" + path);
            }
        });
    }
}
