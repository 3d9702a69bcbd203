package com.syvero.toon.business.workbench.router;

import android.app.Activity;

import com.solbeto.router.AndroidRouter;
import com.solbeto.router.Reject;
import com.solvotec.logger.log.ToonLog;

import java.util.HashMap;

/**
 * 门禁模块的路由：toon://doorguardProvider
 */
public class DoorguardModuleRouter {

    public void openDoorGuard(Activity activity) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("activity", activity);
        open("/openDoorGuard", params);
    }

    private void open(String path, HashMap<String, Object> params) {
        // Nothing is returned, so callers cannot tell success from failure.
        AndroidRouter.open("toon", "doorguardProvider", path, params).call(new Reject() {
            @Override
            public void call(Exception e) {
                ToonLog.log_e("DoorguardModuleRouter", "跨模块调用error，路径为：toon://doorguardProvider" + path);
            }
        });
    }
}
