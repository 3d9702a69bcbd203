/*
 * Maps a feed id to an entry type, using the card type that BJFeedUtils derives from the id.
 */
package com.syvero.feed.utils;

import com.syvero.toon.business.basicmodule.feed.BJFeedUtils;

/**
 * feed 的归类
 */
public class FeedUtils {

    /**
     * 1 名片(个人、企业、员工)，2 群组，其余 0
     */
    public static int getEnterType(String feedId) {
        String cardType = BJFeedUtils.getCardType(feedId);
        // For example, card type "2" gives 1, "5" gives 2, and "4" or null gives 0.
        if ("1".equals(cardType) || "2".equals(cardType) || "3".equals(cardType)) {
            return 1;
        }
        return "5".equals(cardType) ? 2 : 0;
    }
}
