/*
 * Returns the given url with a mobile query parameter appended; a null or empty url returns null,
 * and only url and phone affect the result.
 */
package com.syvero.toonlib.business.homepageround.util;

import android.content.Context;
import android.text.TextUtils;

import java.net.URLEncoder;

/**
 * 生活缴费：给缴费页地址带上用户手机号。签名所用的密钥不在本程序中，地址不带签名参数。
 */
public class UPLifeRechargeUtils {
    private static UPLifeRechargeUtils instance;

    public static synchronized UPLifeRechargeUtils getInstance() {
        if (instance == null) {
            instance = new UPLifeRechargeUtils();
        }
        return instance;
    }

    public String getRSASign(Context context, String userId, String userName, String phone, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String mobile = phone == null ? "" : URLEncoder.encode(phone);
        // The separator depends on the url: "page?x=1" with phone "123" becomes
        // "page?x=1&mobile=123", while "page" becomes "page?mobile=123". A null phone leaves the
        // value empty.
        return url + (url.contains("?") ? "&" : "?") + "mobile=" + mobile;
    }
}
