/*
 * Lazily creates one ToonConfigs over the private "toon_configs" preferences file and reads string
 * values from it.
 */
package com.syvero.customization;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvero.toon.common.utils.AppContextUtils;

/**
 * 本地定制配置：按 key 取值，没有时用默认值
 */
public class ToonConfigs {
    private static ToonConfigs instance;
    private final SharedPreferences mPreferences;

    private ToonConfigs() {
        // AppContextUtils must hold the app context before the first getInstance call.
        mPreferences = AppContextUtils.getAppContext().getSharedPreferences("toon_configs", Context.MODE_PRIVATE);
    }

    /**
     * synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized ToonConfigs getInstance() {
        if (instance == null) {
            instance = new ToonConfigs();
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }
}
