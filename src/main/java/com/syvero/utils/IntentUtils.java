/*
 * Gathers the parameters for the rich-content detail screen in one map and opens that screen
 * through the router. The constructor stores the context under "activity". Each add method stores
 * one id and returns the builder, so calls can be chained before build. Calling the same add
 * method twice keeps only the later value.
 */
package com.syvero.utils;

import android.content.Context;

import com.solbeto.router.AndroidRouter;

import java.util.HashMap;
import java.util.Map;

public class IntentUtils {

    /**
     * Opens the detail of a group's rich content (a screen of the trends module, reached by its
     * route).
     */
    public static class RichDetailBuilder {
        private final Map<String, Object> params = new HashMap<>();

        public RichDetailBuilder(Context context) {
            params.put("activity", context);
        }

        public RichDetailBuilder addFeedId(String feedId) {
            params.put("feedId", feedId);
            return this;
        }

        public RichDetailBuilder addContentId(String contentId) {
            params.put("contentId", contentId);
            return this;
        }

        public RichDetailBuilder addContentIdTwo(String contentId) {
            params.put("contentIdTwo", contentId);
            return this;
        }

        public void build() {
            // Keys whose add method was never called are simply absent from the map handed to the
            // route.
            AndroidRouter.open("toon", "trendsProvider", "/openRichDetail", params).call();
        }
    }
}
