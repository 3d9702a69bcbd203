/*
 * Fetches a feed card by id from the feed card module through a synchronous AndroidRouter call.
 */
package com.syvero.card.router;

import com.solbeto.router.AndroidRouter;
import com.syvero.toon.router.provider.feed.TNPFeed;

import java.util.HashMap;

/**
 * 名片数据的路由：toon://feedCardProvider
 */
public class FeedModuleRouter {

    /**
     * 按 feedId 取名片；没有时为 null
     */
    public TNPFeed getFeedById(String feedId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("feedId", feedId);
        Object value = AndroidRouter.open("toon", "feedCardProvider", "/getFeedById", params).getValue();
        // A reply of any other type, as well as null, gives null.
        return value instanceof TNPFeed ? (TNPFeed) value : null;
    }
}
