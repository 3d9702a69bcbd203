/*
 * Router module, registered for scheme toon and host minJianglWallet, that turns route calls into
 * Activity launches for the wallet's trade list and QR screens. Each path reads toonNo, uniqueId
 * and userAuthToken from an optional JSON string into Intent extras. It then starts the screen for
 * a result with the caller's request code. The QR path also limits repeated opens through a static
 * timestamp held on the QR activity.
 */
package com.syvero.toon.business.minjiangwallet.mutual;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.syvero.toon.business.minjiangwallet.view.MJWalletTradeHistoryActivity;
import com.syvero.toon.business.minjiangwallet.view.MJWalletTradeQRActivity;
import com.solbeto.annotations.RouterModule;
import com.solbeto.annotations.RouterPath;

import org.json.JSONException;
import org.json.JSONObject;

@RouterModule(host = "minJianglWallet", scheme = "toon")
public class MinjiangProvider {

    /**
     * 打开闽江 交易记录页
     * @param activity
     * @param requestCode
     */
    @RouterPath("/tradeList")
    public void openMinjiangTradeHistoryActivity(Activity activity, String json, int requestCode) {
        Intent intent = new Intent(activity, MJWalletTradeHistoryActivity.class);
        // optString yields an empty string for a missing key, and malformed JSON only prints the
        // stack trace, so the list screen still opens, possibly without extras.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                intent.putExtra("toonNo", jsonObject.optString("toonNo"));
                intent.putExtra("uniqueId", jsonObject.optString("uniqueId"));
                intent.putExtra("userAuthToken", jsonObject.optString("userAuthToken"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开闽江 二维码扫描页面
     * @param activity
     * @param requestCode
     */
    @RouterPath("/qrCode")
    public void openMinjiangQrCodeScannerActivity(Activity activity, String json, int requestCode) {

        // Opens at most once per second: createTime -1 means not yet stamped; if it was stamped at
        // 10000 ms, a call at 10600 is dropped and one at 11200 goes through.
        if (MJWalletTradeQRActivity.createTime==-1 ||  System.currentTimeMillis() - MJWalletTradeQRActivity.createTime > 1000) {
            MJWalletTradeQRActivity.createTime = System.currentTimeMillis();

            Intent intent = new Intent(activity, MJWalletTradeQRActivity.class);
            if (TextUtils.isEmpty(json)) return;
            try {
                JSONObject jsonObject = new JSONObject(json);
                // getString throws JSONException for a missing key, and the catch returns without
                // launching; empty values below also return without launching.
                String toonNo = jsonObject.getString("toonNo");
                String uniqueId = jsonObject.getString("uniqueId");
                String userAuthToken = jsonObject.getString("userAuthToken");

                if (TextUtils.isEmpty(toonNo) || TextUtils.isEmpty(uniqueId) || TextUtils.isEmpty(userAuthToken)) {
                    return;
                }

                intent.putExtra("toonNo", toonNo);
                intent.putExtra("uniqueId", uniqueId);
                intent.putExtra("userAuthToken", userAuthToken);

            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            activity.startActivityForResult(intent, requestCode);
        }
    }

}
