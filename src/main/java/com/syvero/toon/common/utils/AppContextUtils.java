package com.syvero.toon.common.utils;

import android.content.Context;

/**
 * Holds the application context, set once when the application starts.
 */
public class AppContextUtils {
    private static Context appContext;

    public static void initApp(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
