package com.syvero.utils;

import com.syvero.toon.common.utils.SharedPreferencesUtil;

/**
 * The neighbourhood's stored values, in the app's store: the home page shown last (0 home,
 * 1 neighbourhood) and the user's feed id in the neighbourhood.
 */
public enum SpAPI {
    THIS;

    private static final String INDEX = "lj_home_index";
    private static final String FEED_ID = "lj_feed_id";

    public int getIndex() {
        String index = SharedPreferencesUtil.getInstance().getString(INDEX);
        return "1".equals(index) ? 1 : 0;
    }

    public void setIndex(int index) {
        SharedPreferencesUtil.getInstance().putString(INDEX, String.valueOf(index));
    }

    public String getFeedId() {
        return SharedPreferencesUtil.getInstance().getString(FEED_ID);
    }

    public void setFeedId(String feedId) {
        SharedPreferencesUtil.getInstance().putString(FEED_ID, feedId);
    }
}
