package com.syvero.toon.common.utils;

/**
 * The store's keys of the real-name account and the wallets: person token, user auth token,
 * toon number and the ride-code settings. Same store as SharedPreferencesUtil.
 */
public class BJSharedPreferencesUtil extends SharedPreferencesUtil {
    private static BJSharedPreferencesUtil instance;

    public static synchronized BJSharedPreferencesUtil getInstance() {
        if (instance == null) {
            instance = new BJSharedPreferencesUtil();
        }
        return instance;
    }

    public String getPersonToken() {
        return getString("personToken");
    }

    public void putPersonToken(String token) {
        putString("personToken", token);
    }

    public String getUserAuthToken() {
        return getString("userAuthToken");
    }

    public void putUserAuthToken(String token) {
        putString("userAuthToken", token);
    }

    public void clearUserAuthToken() {
        sp().edit().remove("userAuthToken").remove("userAuthTokenCreateTime").apply();
    }

    public long getUserAuthTokenCreateTime() {
        return sp().getLong("userAuthTokenCreateTime", 0);
    }

    public void putUserAuthTokenCreateTime(Long time) {
        sp().edit().putLong("userAuthTokenCreateTime", time).apply();
    }

    public String getToonNo() {
        return getString("toonNo");
    }

    public void putToonNo(String toonNo) {
        putString("toonNo", toonNo);
    }

    public String getUniqueId() {
        return getString("uniqueId");
    }

    public void putUniqueId(String uniqueId) {
        putString("uniqueId", uniqueId);
    }

    public boolean getWhitePerson() {
        return sp().getBoolean("whitePerson", false);
    }

    public void putWhitePerson(boolean white) {
        sp().edit().putBoolean("whitePerson", white).apply();
    }

    public int getTimeOffset() {
        return sp().getInt("timeOffset", 0);
    }

    public void putTimeOffset(int offset) {
        sp().edit().putInt("timeOffset", offset).apply();
    }

    public long getCacheTimeLength() {
        return sp().getLong("cacheTimeLength", 0);
    }

    public void putCacheTimeLength(Long length) {
        sp().edit().putLong("cacheTimeLength", length).apply();
    }

    public String getEfuzhouPublicKey() {
        return getString("efuzhouPublicKey");
    }

    public void putEfuzhouPublicKey(String key) {
        putString("efuzhouPublicKey", key);
    }

    public String getRedirecturl() {
        return getString("redirecturl");
    }

    public void putRedirecturl(String url) {
        putString("redirecturl", url);
    }

    public String getMuWalletEmailAddress() {
        return getString("muWalletEmailAddress");
    }

    public void putMuWalletEmailAddress(String email) {
        putString("muWalletEmailAddress", email);
    }
}
