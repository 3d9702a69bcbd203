/*
 * Gives screen measures from the system resources: design-to-screen width scaling, dp conversion,
 * and whether a navigation bar is present and how tall it is.
 */
package com.syvero.toon.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;

/**
 * Screen sizes; getViewWidth scales a size of the 750 px wide design to this screen.
 */
public class ScreenUtil {
    private static final int DESIGN_WIDTH = 750;
    /**
     * Read once when the class loads, so it keeps the width seen at that moment.
     */
    public static int widthPixels = metrics().widthPixels;

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int getViewWidth(int designSize) {
        // Multiplies before dividing so integer truncation happens only once: design size 375 on a
        // 1080 px wide screen gives 375*1080/750 = 540.
        return designSize * widthPixels / DESIGN_WIDTH;
    }

    public static int dp2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static boolean checkDeviceHasNavigationBar() {
        return !ViewConfiguration.get(AppContextUtils.getAppContext()).hasPermanentMenuKey();
    }

    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
