package com.syvero.toon.business.workbench.router;

import android.app.Activity;

import com.solbeto.router.AndroidRouter;
import com.solbeto.router.Reject;
import com.solvotec.logger.log.ToonLog;

import java.util.HashMap;

/**
 * 企业模块的路由：toon://companyProvider
 */
public class CompanyModuleRouter {

    public void openQuickLoginManagerActivity(Activity activity) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("activity", activity);
        open("/openQuickLoginManagerActivity", params);
    }

    private void open(String path, HashMap<String, Object> params) {
        // Failure is reported only to the log, not to the caller.
        AndroidRouter.open("toon", "companyProvider", path, params).call(new Reject() {
            @Override
            public void call(Exception e) {
                ToonLog.log_e("CompanyModuleRouter", "跨模块调用error，路径为：toon://companyProvider" + path);
            }
        });
    }
}
