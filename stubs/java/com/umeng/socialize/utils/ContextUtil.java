package com.umeng.socialize.utils;

import android.content.Context;

import com.syvero.toon.common.utils.AppContextUtils;

/**
 * Stand-in for the Umeng social SDK's ContextUtil (not served by any registry): hands out the
 * application context.
 */
public class ContextUtil {

    public static Context getContext() {
        return AppContextUtils.getAppContext();
    }
}
