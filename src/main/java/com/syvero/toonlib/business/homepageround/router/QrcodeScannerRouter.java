package com.syvero.toonlib.business.homepageround.router;

import android.content.Context;

import com.solbeto.router.AndroidRouter;

import java.util.HashMap;

/**
 * 模块跳转类
 */
public class QrcodeScannerRouter extends BaseModuleRouter {

    private static final String TAG = QrcodeScannerRouter.class.getSimpleName();
    private static QrcodeScannerRouter mInstance;

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static QrcodeScannerRouter getInstance() {
        if (mInstance == null) {
            synchronized (QrcodeScannerRouter.class) {
                if (mInstance == null) {
                    mInstance = new QrcodeScannerRouter();
                }
            }
        }
        return mInstance;
    }

    /**
     * 跳转到二维码扫描页面
     *
     * @param context
     */

    public void openQrcodeScannerActivity(Context context) {
        HashMap<String, Object> params = new HashMap<>();
        // Only the Context is sent. Scheme and host come from RouterConfig, so changing those
        // constants redirects every call in this class.
        params.put("context", context);
        // No Reject callback is passed, unlike openCommonWeb in CommonUtils, so nothing here
        // reacts to a failed route.
        AndroidRouter.open(RouterConfig.SCHEME, RouterConfig.QRCODESCANNER_HOST, "/openQrcodeScannerActivity", params).call();
    }

    /**
     * 风控
     * @param context
     */
    public void getRiskControl(Context context){
        HashMap<String, Object> params = new HashMap<>();
        params.put("context", context);
        AndroidRouter.open(RouterConfig.SCHEME, RouterConfig.QRCODESCANNER_HOST, "/getRiskControl", params).call();
    }

    /**
     * 获取账号信息
     * @param context
     */
    public void getAccountInfo(Context context){
        HashMap<String, Object> params = new HashMap<>();
        params.put("context", context);
        AndroidRouter.open(RouterConfig.SCHEME, RouterConfig.QRCODESCANNER_HOST, "/getAccountInfo", params).call();
    }

    /**
     * 加载重定向页面
     * @param context
     */
    public void loadRedirecturl(Context context){
        HashMap<String, Object> params = new HashMap<>();
        params.put("context", context);
        AndroidRouter.open(RouterConfig.SCHEME, RouterConfig.QRCODESCANNER_HOST, "/loadRedirecturl", params).call();
    }

    /**
     * 判断是否内网白名单
     * @param context
     */
    public void checkInnerWhite(Context context){
        HashMap<String, Object> params = new HashMap<>();
        params.put("context", context);
        AndroidRouter.open(RouterConfig.SCHEME, RouterConfig.QRCODESCANNER_HOST, "/checkInnerWhite", params).call();
    }
    /**
     * 保存toonNo
     * @param context
     * @param toonNo
     */
    public void saveToonNo(Context context, String toonNo){
        HashMap<String, Object> params = new HashMap<>();
        params.put("context", context);
        // saveToonNo is the only call with a second argument, carried under the key toonNo next to
        // the context.
        params.put("toonNo", toonNo);
        AndroidRouter.open(RouterConfig.SCHEME, RouterConfig.QRCODESCANNER_HOST, "/saveToonNo", params).call();
    }
}
