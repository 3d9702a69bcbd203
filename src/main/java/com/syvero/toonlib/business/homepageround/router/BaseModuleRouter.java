/*
 * Base for routers, logging a failed cross-module call with scheme, host and path joined without
 * separators, under the fixed tag QrcodeScannerRouter.
 */
package com.syvero.toonlib.business.homepageround.router;

import com.solvotec.logger.log.ToonLog;

public abstract class BaseModuleRouter {

    protected void printErrorLog(String action, String scheme, String host, String path, Exception e) {
        String errorString = scheme + host + path + "\n" + e.getMessage();
        ToonLog.log_e("QrcodeScannerRouter", action +" 跨模块调用error，路径为：" + errorString);
    }
}
