/*
 * Named entries in the preference store, reached through one lazily created instance. Each getter
 * and setter pair shares one literal key, so changing a key's text leaves values stored under the
 * old key unread. Strings go through the parent's getString and putString, numbers and flags
 * straight through sp(), and objects through setObject and getObject with a class. The
 * risk-regulate list is written as a List but read back as an array type and copied into an
 * ArrayList.
 */
package com.syvero.toon.common.utils;

import com.syvero.toon.business.municipalwallet.bean.MuGetAccountInfoOutput;
import com.syvero.toon.business.municipalwallet.bean.MuGetPlatformSignOutput;
import com.syvero.toon.business.municipalwallet.bean.MuGetQureyRiskRegulateOutput;
import com.syvero.toon.business.municipalwallet.bean.MuOpenAccountOutput;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The store's keys of the real-name account and the wallets: person token, user auth token,
 * toon number and the ride-code settings. Same store as SharedPreferencesUtil.
 */
public class BJSharedPreferencesUtil extends SharedPreferencesUtil {
    private static BJSharedPreferencesUtil instance;

    /**
     * Synchronized, so two threads calling at first use still share one instance.
     */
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
        // Removes the token and its creation time in one edit, so they are cleared together; apply
        // writes in the background.
        sp().edit().remove("userAuthToken").remove("userAuthTokenCreateTime").apply();
    }

    public long getUserAuthTokenCreateTime() {
        // 0 when never stored or after clearUserAuthToken.
        return sp().getLong("userAuthTokenCreateTime", 0);
    }

    /**
     * The Long is unboxed for putLong, so passing null throws a NullPointerException.
     */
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
        // False when never stored.
        return sp().getBoolean("whitePerson", false);
    }

    public void putWhitePerson(boolean white) {
        sp().edit().putBoolean("whitePerson", white).apply();
    }

    public int getTimeOffset() {
        // 0 when never stored.
        return sp().getInt("timeOffset", 0);
    }

    public void putTimeOffset(int offset) {
        sp().edit().putInt("timeOffset", offset).apply();
    }

    public long getCacheTimeLength() {
        // 0 when never stored.
        return sp().getLong("cacheTimeLength", 0);
    }

    public void putCacheTimeLength(Long length) {
        // The Long is unboxed, so null throws a NullPointerException here too.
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

    // ---- 市民卡钱包(municipalwallet)：缓存的接口结果与开票信息 ----

    public MuGetAccountInfoOutput getMuGetAccountInfoOutput() {
        return getObject("muGetAccountInfoOutput", MuGetAccountInfoOutput.class);
    }

    public void setMuGetAccountInfoOutput(MuGetAccountInfoOutput output) {
        setObject("muGetAccountInfoOutput", output);
    }

    public MuGetPlatformSignOutput getMuGetPlatformSignOutput() {
        return getObject("muGetPlatformSignOutput", MuGetPlatformSignOutput.class);
    }

    public void setMuGetPlatformSignOutput(MuGetPlatformSignOutput output) {
        setObject("muGetPlatformSignOutput", output);
    }

    public List<MuGetQureyRiskRegulateOutput> getMuGetQureyRiskRegulateOutput() {
        MuGetQureyRiskRegulateOutput[] list = getObject("muGetQureyRiskRegulateOutput", MuGetQureyRiskRegulateOutput[].class);
        // Returns null when getObject yields null, otherwise a new ArrayList that callers may
        // change without touching the stored array.
        return list == null ? null : new ArrayList<>(Arrays.asList(list));
    }

    public void setMuGetQureyRiskRegulateOutput(List<MuGetQureyRiskRegulateOutput> output) {
        // Stored from a List and read back as an array under the same key.
        setObject("muGetQureyRiskRegulateOutput", output);
    }

    public MuOpenAccountOutput getMuOpenAccountOutput() {
        return getObject("muOpenAccountOutput", MuOpenAccountOutput.class);
    }

    public String getInvoiceCommitDataCompany() {
        return getString("invoiceCommitDataCompany");
    }

    public void putInvoiceCommitDataCompany(String data) {
        putString("invoiceCommitDataCompany", data);
    }

    public String getInvoiceCommitDataSelf() {
        return getString("invoiceCommitDataSelf");
    }

    public void putInvoiceCommitDataSelf(String data) {
        putString("invoiceCommitDataSelf", data);
    }
}
