/*
 * Gives the module one lazily created instance of this subclass; getInstance is synchronized so
 * concurrent first calls cannot create two.
 */
package com.syvero.toonauth.authentication.utils;

/**
 * 认证模块读取登录保存的 personToken，与 com.syvero.toon.common.utils.BJSharedPreferencesUtil 同一存储
 */
public class BJSharedPreferencesUtil extends com.syvero.toon.common.utils.BJSharedPreferencesUtil {
    private static BJSharedPreferencesUtil instance;

    public static synchronized BJSharedPreferencesUtil getInstance() {
        if (instance == null) {
            instance = new BJSharedPreferencesUtil();
        }
        return instance;
    }
}
