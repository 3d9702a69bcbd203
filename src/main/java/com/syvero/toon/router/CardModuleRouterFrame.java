/*
 * Asks the card module, through the router, for the user's cards and checks the answer's type
 * before returning it.
 */
package com.syvero.toon.router;

import com.solbeto.router.AndroidRouter;
import com.syvero.toon.router.provider.feed.TNPFeed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** 名片模块的路由入口：toon://feedCardProvider。 */
public class CardModuleRouterFrame {
    private static final String SCHEME = "toon";
    private static final String HOST = "feedCardProvider";

    /** 我的全部名片；名片模块未应答时为空列表。 */
    @SuppressWarnings("unchecked")
    public List<TNPFeed> getAllMyCards(boolean isContainOrg) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("isContainOrg", isContainOrg);
        // getValue gives back whatever object the route produced, possibly null.
        Object cards = AndroidRouter.open(SCHEME, HOST, "/getAllMyCards", params).getValue();
        // Anything that is not a List, null included, becomes a new empty list. The cast is
        // unchecked, so the element types are not verified.
        return cards instanceof List ? (List<TNPFeed>) cards : new ArrayList<TNPFeed>();
    }
}
