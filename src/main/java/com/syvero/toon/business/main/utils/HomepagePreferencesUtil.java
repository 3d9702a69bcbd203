/*
 * Keeps the home body's current page under the HomepageCurrentItem shared-preferences key, and a
 * read that fails returns 0.
 */
package com.syvero.toon.business.main.utils;

import com.syvero.toon.common.utils.SharedPreferencesUtil;

public class HomepagePreferencesUtil {
    public static final String HomepageCurrentItem = "HomepageCurrentItem";

    public static int getHomepageCurrentItem() {
        int currentItem = 0;
        try {
            // A null result throws when it is unboxed to int, and the catch turns that into 0.
            currentItem = SharedPreferencesUtil.getInstance().getObject(HomepageCurrentItem, Integer.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentItem;
    }

    public static void setHomepageCurrentItem(int currentItem) {
        SharedPreferencesUtil.getInstance().setObject(HomepageCurrentItem, currentItem);
    }
}
