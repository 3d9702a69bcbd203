/*
 * Sends the app back to its main screen through the router, passing the caller Activity and fixed
 * options in a parameter map.
 */
package com.syvero.toon.business.minjiangwallet.mutual;

import android.app.Activity;

import com.solbeto.router.AndroidRouter;

import java.util.HashMap;

public class MJWalletRouter {
    public static final String SCHEME = "toon";

    public static final String MAIN_ROUTER_HOST = "mainProvider";

    /**
     * 打开主界面
     */
    public static void openMainActivity(Activity context) {
        // feedId and cardType go in as explicit null entries, and index is fixed at 2 for every
        // caller.
        HashMap<String, Object> params = new HashMap<>();
        params.put("context", context);
        params.put("index", 2);
        params.put("feedId", null);
        params.put("cardType", null);
        params.put("isClearTask", false);
        AndroidRouter.open(SCHEME, MAIN_ROUTER_HOST,
                "/openMainActivityIsClearTask", params).call();
    }
}
