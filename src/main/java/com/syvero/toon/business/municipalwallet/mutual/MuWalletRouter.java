/*
 * Sends the user back to the main screen through the router. openMainActivity fills a
 * named-parameter map and calls the main provider's clear-task path under the toon scheme.
 */
package com.syvero.toon.business.municipalwallet.mutual;

import android.app.Activity;

import com.solbeto.router.AndroidRouter;

import java.util.HashMap;

public class MuWalletRouter {


    public static final String MAIN_ROUTER_HOST = "mainProvider";
    public static final String SCHEME = "toon";



    public static void openMainActivity(Activity context) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("context", context);
        params.put("index", 2);
        // feedId and cardType are put with null values, so the keys are present in the map but
        // empty.
        params.put("feedId", null);
        params.put("cardType", null);
        // Passed as false, so the existing task is not cleared.
        params.put("isClearTask", false);

        AndroidRouter.open(SCHEME, MAIN_ROUTER_HOST, "/openMainActivityIsClearTask", params).call();
    }



}
