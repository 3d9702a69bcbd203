/*
 * Routes a scanned code string to a handler by testing it against an ordered chain of patterns,
 * and falls back to the parent ScanResultUti for empty or unmatched codes. Several code shapes go
 * to jumpBosi, which opens a configured page behind a senior authentication check. A code on the
 * UIAS login host opens as an H5 page. A code on the PC-login host gets the stored user id and
 * token appended, has its query values re-encoded through paramsEncoder, and is opened with
 * BJAppProvider.
 */
package com.syvero.toon.business.qrcode.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.syvero.toon.business.qrcode.bean.ScanResultConfig;
import com.syvero.toon.citycore.common.CityToonConfig;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toon.router.provider.app.OpenAppInfo;
import com.syvero.toonauth.authentication.utils.AuthCheckUtil;
import com.syvero.toonlib.hybrid.bean.BJOpenAppInfo;
import com.syvero.toonlib.hybrid.presenter.BJAppProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BJScanResultUti extends ScanResultUti {

    private void jumpBosi(Activity mActivity, String myResultCode) {
        OpenAppInfo openAppInfo = new OpenAppInfo();
        // The scanned code is encoded as one query value.
        openAppInfo.url = CityToonConfig.BOSI_JUMP_PREV + "?qrCodeString=" + Uri.encode(myResultCode);
        AuthCheckUtil.judgeAuthLevelSenior(mActivity, openAppInfo);
    }

    @Override
    public void dealScanResult(Activity mActivity, String myResultCode, List<ScanResultConfig> config) {
        // The empty check runs first, so the later contains and substring calls never see a null
        // or empty code. The first matching branch wins, so a code containing "Bosssoft:" goes to
        // jumpBosi even if it is also a login URL.
        if (TextUtils.isEmpty(myResultCode)) {
            super.dealScanResult(mActivity, myResultCode, config);
        } else if (myResultCode.contains("Bosssoft:")) {
            jumpBosi(mActivity, myResultCode);
        } else if (myResultCode.length() >= 2 && "00".equals(myResultCode.substring(0, 2))
                && "63".equals(myResultCode.substring(myResultCode.length() - 2, myResultCode.length()))) {
            // Reached for codes that start with "00" and end with "63", such as "0063" or
            // "001263".
            jumpBosi(mActivity, myResultCode);
        } else if (myResultCode.toLowerCase().startsWith("https://qr.95516.com")) {
            jumpBosi(mActivity, myResultCode);
        } else if (myResultCode.startsWith("621") && myResultCode.length() == 19) {
            // Reached for any 19-character code beginning "621". The other characters are not
            // checked.
            jumpBosi(mActivity, myResultCode);
        } else if (isCodeOnHost(myResultCode, CityToonConfig.UIAS_LOGIN_DOMAIN)) {
            BJOpenAppInfo info = new BJOpenAppInfo();
            info.url = myResultCode;
            info.appId = "128";
            BJAppProvider provider = new BJAppProvider();
            provider.openH5(mActivity, info);
        } else if (isCodeOnHost(myResultCode, CityToonConfig.QRCODE_PC_LOGIN)) {
            String url = myResultCode;
            if (url.contains("?")) {
                url = url + "&userId=";
            } else {
                url = url + "?userId=";
            }
            String userId = SharedPreferencesUtil.getInstance().getUserId() == null
                    ? ""
                    : SharedPreferencesUtil.getInstance().getUserId();
            url = url + userId;
            url = url + "&userToken=";
            String token = SharedPreferencesUtil.getInstance().getToken() == null
                    ? ""
                    : SharedPreferencesUtil.getInstance().getToken();
            url = url + token;
            // URL-encodes every query value, including the ones appended above; values that are
            // already percent-encoded are decoded first, so they are not encoded twice.
            url = paramsEncoder(url);
            BJOpenAppInfo info = new BJOpenAppInfo();
            info.url = url;
            BJAppProvider provider = new BJAppProvider();
            provider.openAppDisplay(mActivity, info);

        } else {
            super.dealScanResult(mActivity, myResultCode, config);
        }
    }

    private static boolean isCodeOnHost(String code, String prefix) {
        if (TextUtils.isEmpty(prefix) || !code.contains(prefix)) {
            return false;
        }
        Uri uri = Uri.parse(code.trim());
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return false;
        }
        String expectedHost = Uri.parse(prefix).getHost();
        if (expectedHost == null) {
            int slash = prefix.indexOf('/');
            expectedHost = slash >= 0 ? prefix.substring(0, slash) : prefix;
        }
        return host.equalsIgnoreCase(expectedHost);
    }

    public static String replaceAccessTokenReg(String url, String key, String value) {
        // Rewrites every key=... run that follows '?' or '&', up to the next '&'. key is read as a
        // regex and value as a replacement string.
        String regExp = "([?&])" + key + "=[^&]*";
        return url.replaceAll(regExp, "$1" + key + "=" + value);
    }


    /**
     * getQueryParameterNames needs API level 11. Each raw value from urlRequest is percent-decoded
     * and then URLEncoder-encoded as UTF-8, so "a%20b" becomes "a b" and then "a+b". URLEncoder
     * output never holds '$' or '\', so it is read literally as a regex replacement.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static String paramsEncoder(String url) {
        try {
            Uri uri = Uri.parse(url);
            Map<String, String> maps = urlRequest(url);
            Set<String> parameterSet = uri.getQueryParameterNames();
            for (String params : parameterSet) {
                String value = maps.get(params);
                String encodedValue = URLEncoder.encode(Uri.decode(value), "utf-8");
                url = replaceAccessTokenReg(url, params, encodedValue);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url;
    }


    // 截取url参数  
    private static String truncateUrlPage(String strURL) {
        // Takes the text between the first '?' and any second '?', so "p?x=1&y=2" gives "x=1&y=2".
        // Both "p" and "p?" give null, because split drops a trailing empty part.
        String strAllParam = null;
        strURL = strURL.trim();
        String[] arrSplit = strURL.split("[?]");
        if (strURL.length() > 1 && arrSplit.length > 1 && arrSplit[1] != null) {
            strAllParam = arrSplit[1];
        }
        return strAllParam;
    }

    // 解析参数{key:value}  
    public static Map<String, String> urlRequest(String URL) {
        Map<String, String> mapRequest = new HashMap<String, String>();
        String strUrlParam = truncateUrlPage(URL);
        if (strUrlParam == null) {
            return mapRequest;
        }
        //每个键值为一组
        String[] arrSplit = strUrlParam.split("[&]");
        for (String strSplit : arrSplit) {
            String[] arrSplitEqual = null;
            // "k=v" maps k to v, and "k=" maps k to "". In "k=v=w" the value is "v=w". A later
            // duplicate key overwrites an earlier one.
            arrSplitEqual = strSplit.split("[=]", 2);
            //解析出键值  
            if (arrSplitEqual.length > 1) {
                //正确解析  
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);

            } else {
                // Empty segments, such as the one between "&&", are skipped rather than stored
                // under an empty key.
                if (!"".equals(arrSplitEqual[0])) {
                    //只有参数没有值，值记为空串
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }
        }
        return mapRequest;
    }

}
