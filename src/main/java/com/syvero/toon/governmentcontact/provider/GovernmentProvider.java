/*
 * Opens the government contact screens: the unit list directly by Intent, and the add-unit flow of
 * another module through the router.
 */
package com.syvero.toon.governmentcontact.provider;

import android.app.Activity;
import android.content.Intent;

import com.solbeto.router.AndroidRouter;
import com.solbeto.router.Reject;
import com.solvotec.logger.log.ToonLog;
import com.syvero.toon.governmentcontact.view.GovernmentContactListActivity;

import java.util.HashMap;

/**
 * 政务通讯录的入口：单位列表；添加单位的流程属政务通模块(toon://governmentProvider)
 */
public class GovernmentProvider {

    public void openGovernmentContactList(Activity activity) {
        // A plain start; no result is expected.
        activity.startActivity(new Intent(activity, GovernmentContactListActivity.class));
    }

    public void openAddOtherGovernmentUnit(Activity activity, String addMode, String type, int requestCode) {
        // The router takes its arguments by name in a map; requestCode is boxed to Integer.
        HashMap<String, Object> params = new HashMap<>();
        params.put("activity", activity);
        params.put("addMode", addMode);
        params.put("type", type);
        params.put("requestCode", requestCode);
        AndroidRouter.open("toon", "governmentProvider", "/openAddOtherGovernmentUnit", params).call(new Reject() {
            @Override
            public void call(Exception e) {
                // Routing failures are only logged; the caller gets no signal.
                ToonLog.log_e("GovernmentProvider", "跨模块调用error，路径为：toon://governmentProvider/openAddOtherGovernmentUnit");
            }
        });
    }
}
