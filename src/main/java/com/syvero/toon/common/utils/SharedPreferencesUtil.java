/*
 * Wraps one private preferences file, reached through a lazily created singleton, with typed
 * getters and setters for the login fields and the password-protect flags, plus storage of any
 * object as JSON through Gson. Each call looks the file up again from the application context, so
 * nothing is held here. Strings default to an empty string and flags to false when unset.
 */
package com.syvero.toon.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The app's key-value store: the logged-in user and objects kept as JSON.
 */
public class SharedPreferencesUtil {
    private static final String NAME = "toon_sp";
    protected static final String USER_ID = "userId";
    protected static final String TOKEN = "token";
    protected static final String MOBILE = "mobile";
    protected static final String TELE_CODE = "teleCode";
    protected static final String LOGIN_SUCCESS = "isLoginSuccess";
    private static SharedPreferencesUtil instance;
    private final Gson gson = new Gson();

    public static synchronized SharedPreferencesUtil getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesUtil();
        }
        return instance;
    }

    protected SharedPreferences sp() {
        return AppContextUtils.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return sp().getString(key, "");
    }

    public void putString(String key, String value) {
        // apply writes in the background and returns at once, unlike commit in setObject.
        sp().edit().putString(key, value).apply();
    }

    public boolean setObject(String key, Object object) {
        // commit writes synchronously and returns whether it succeeded; a null object stores null,
        // which the editor treats as removing the key.
        return sp().edit().putString(key, object == null ? null : gson.toJson(object)).commit();
    }

    public <T> T getObject(String key, Class<T> clazz) {
        // A null default, rather than the empty string, lets a missing key be told apart so it
        // maps to null.
        String json = sp().getString(key, null);
        try {
            // Returns null both for a missing key and, through the catch, for JSON that Gson
            // cannot parse into clazz.
            return json == null ? null : gson.fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String getUserId() {
        return getString(USER_ID);
    }

    public String getToken() {
        return getString(TOKEN);
    }

    public String getMobile() {
        return getString(MOBILE);
    }

    public String getTeleCode() {
        return getString(TELE_CODE);
    }

    public boolean getIsLoginSuccess() {
        // False until putIsLoginSuccess has stored a value.
        return sp().getBoolean(LOGIN_SUCCESS, false);
    }

    public void putIsLoginSuccess(boolean success) {
        sp().edit().putBoolean(LOGIN_SUCCESS, success).apply();
    }

    public String getDeviceId() {
        // Not stored in the preferences; read from the system settings on every call.
        return SysUtils.getDeviceId(AppContextUtils.getAppContext());
    }

    public String getLastVersionName() {
        return getString("lastVersionName");
    }

    public String getWorkBenchCheckedFeedId() {
        return getString("workBenchCheckedFeedId");
    }

    // The logged-in user's fields.
    public void putUserId(String userId) {
        // Written with apply, so a read right after this call already sees the new value in
        // memory, even before it reaches disk.
        putString(USER_ID, userId);
    }

    public void putToken(String token) {
        putString(TOKEN, token);
    }

    public void putMobile(String mobile) {
        putString(MOBILE, mobile);
    }

    public void putTeleCode(String teleCode) {
        putString(TELE_CODE, teleCode);
    }

    // The login password protect flags, written by the login and the switch.
    private static final String SET_LOGIN_PWD = "setLoginPwd";
    private static final String SET_PASSWORD_SWITCH = "setPasswordSwitch";

    /**
     * 用户是否自己设置过登录密码
     */
    public boolean getSetLoginPwd() {
        return sp().getBoolean(SET_LOGIN_PWD, false);
    }

    public void putSetLoginPwd(boolean set) {
        sp().edit().putBoolean(SET_LOGIN_PWD, set).apply();
    }

    /**
     * 登录密码保护开关是否打开
     */
    public boolean getSetPasswordSwitch() {
        return sp().getBoolean(SET_PASSWORD_SWITCH, false);
    }

    public void putSetPasswordSwitch(boolean open) {
        sp().edit().putBoolean(SET_PASSWORD_SWITCH, open).apply();
    }
}
