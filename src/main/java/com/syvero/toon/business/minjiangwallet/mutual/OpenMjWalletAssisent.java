/*
 * Static helpers that start the wallet's trade detail and trade result screens, each passing the
 * trade flow number as the tradeFlowNo extra.
 */
package com.syvero.toon.business.minjiangwallet.mutual;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.syvero.toon.business.minjiangwallet.view.MJWalletTradeDetailActivity;
import com.syvero.toon.business.minjiangwallet.view.MJWalletTradeResultlActivity;
import com.syvero.toon.common.utils.BJSharedPreferencesUtil;

public class OpenMjWalletAssisent {
    /**
     * 打开闽江钱包交易详情页面
     * @param context
     * @param flowNo
     */
    public static void openTradeDetailActivity(Context context, String flowNo) {
        Intent i = new Intent();
        i.setClass(context, MJWalletTradeDetailActivity.class);
        i.putExtra("tradeFlowNo", flowNo);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an Activity is started from a non-Activity
        // Context, which this method accepts.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    private static boolean isNetworkConnected(Context context) {
        return true;
    }

    public static void openTradeResultActivity(Activity context, String tradeFlowNo, int state) {
        Intent i = new Intent();
        i.setClass(context, MJWalletTradeResultlActivity.class);
        i.putExtra("tradeFlowNo", tradeFlowNo);

        // Unlike the detail screen, the result screen takes the user credentials from the
        // shared-preferences singleton rather than from the caller, together with the caller's
        // state code.
        String toonNo = BJSharedPreferencesUtil.getInstance().getToonNo();
        String uniqueId = BJSharedPreferencesUtil.getInstance().getUniqueId();
        String userAuthToken = BJSharedPreferencesUtil.getInstance().getUserAuthToken();
        i.putExtra("toonNo", toonNo);
        i.putExtra("uniqueId", uniqueId);
        i.putExtra("userAuthToken", userAuthToken);
        i.putExtra("state", state);

        context.startActivity(i);
    }
}
