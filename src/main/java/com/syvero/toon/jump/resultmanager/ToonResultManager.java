/*
 * Logs a page result at debug level: the page's class name, request code, result code and flag id;
 * the intent data is not read.
 */
package com.syvero.toon.jump.resultmanager;

import android.app.Activity;
import android.content.Intent;

import com.solvotec.logger.log.ToonLog;

/**
 * 页面结果的转发：把页面返回的结果交给等待它的路由（flagId）。
 * 等待结果的路由引擎不在本程序中，这里只记下结果。
 */
public class ToonResultManager {

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, String flagId, Intent data) {
        // activity must be non-null, because its class name is read here.
        ToonLog.log_d("ToonResultManager", activity.getClass().getSimpleName() + " requestCode=" + requestCode
                + " resultCode=" + resultCode + " flagId=" + flagId);
    }
}
