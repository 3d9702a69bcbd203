/*
 * Static helpers that start municipal-wallet screens from any Context. Each one builds an explicit
 * intent with the extras that screen reads. Every helper except openTradeResultActivity adds
 * FLAG_ACTIVITY_NEW_TASK, which Android requires when startActivity is called from a non-Activity
 * context. Four helpers run only when isNetworkConnected passes: invoice history, invoice commit,
 * recharge and trade history. The recharge and trade-result helpers read toonNo, uniqueId and the
 * token from the BJSharedPreferencesUtil singleton, so those values must be saved before either is
 * called.
 */
package com.syvero.toon.business.municipalwallet.mutual;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.syvero.toon.business.municipalwallet.qrcodescan.view.QrCodeScannerActivity;
import com.syvero.toon.business.municipalwallet.view.MuWalletInvoiceCommitActivity;
import com.syvero.toon.business.municipalwallet.view.MuWalletInvoiceCommitSuccessActivity;
import com.syvero.toon.business.municipalwallet.view.MuWalletInvoiceHistoryActivity;
import com.syvero.toon.business.municipalwallet.view.MuWalletInvoiceSendMailActivity;
import com.syvero.toon.business.municipalwallet.view.MuWalletInvoiceSendMailSuccessActivity;
import com.syvero.toon.business.municipalwallet.view.MuWalletRechargeActivity;
import com.syvero.toon.business.municipalwallet.view.MuWalletTradeDetailActivity;
import com.syvero.toon.business.municipalwallet.view.MuWalletTradeHistoryActivity;
import com.syvero.toon.business.municipalwallet.view.MuWalletTradeResultlActivity;
import com.syvero.toon.common.utils.BJSharedPreferencesUtil;
import com.solvotec.logger.log.ToonLog;

import java.util.ArrayList;

/**
 * 跳转到市民钱包各页面的辅助方法
 */
public class OpenMuWalletAssisent {





    /**
     * Opens the scanner with no extras, unlike the router's QR path, which requires identity
     * fields and passes them in.
     */
    public static void openQrcodeScannerActivity(Context context) {
        Intent i = new Intent();
        i.setClass(context, QrCodeScannerActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * 打开发票历史记录页面
     */
    public static void openInvoiceHistoryActivity(Context context) {

        if (isNetworkConnected(context)) {
            Intent i = new Intent();
            i.setClass(context, MuWalletInvoiceHistoryActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }

    /**
     * 打开发票提交页面
     */
    public static void openInvoiceCommitActivity(Context context,ArrayList<String> itemsChecked,int amount) {
        if (isNetworkConnected(context)) {
            Intent i = new Intent();
            i.setClass(context, MuWalletInvoiceCommitActivity.class);
            // The checked item list goes under "selectedItems" and the amount as an int under
            // "amount"; no range check is done on either here.
            i.putStringArrayListExtra("selectedItems",itemsChecked);
            i.putExtra("amount",amount);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }

    public static void openTradeDetailActivity(Context context, String flowNo) {
        Intent i = new Intent();
        i.setClass(context, MuWalletTradeDetailActivity.class);
        // Uses the same "tradeFlowNo" key as the router's trade-detail path, so both entry points
        // feed the detail screen the same way.
        i.putExtra("tradeFlowNo",flowNo);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    public static void openRechargeActivity(Context context) {
        if (isNetworkConnected(context)) {
            Intent i = new Intent();
            i.setClass(context, MuWalletRechargeActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Read from shared preferences at call time. Values stored later are picked up on the
            // next call, and unset ones pass through as whatever the utility returns.
            String toonNo = BJSharedPreferencesUtil.getInstance().getToonNo();
            String uniqueId = BJSharedPreferencesUtil.getInstance().getUniqueId();
            String userAuthToken = BJSharedPreferencesUtil.getInstance().getUserAuthToken();
            i.putExtra("toonNo", toonNo);
            i.putExtra("uniqueId", uniqueId);
            i.putExtra("userAuthToken", userAuthToken);
            // The debug log prints toonNo and uniqueId but leaves the auth token out.
            ToonLog.log_d("OpenMjWalletAssisent", "二维码页跳转到充值页，参数如下,\ntoonNo:" + toonNo + ";\nuniqueId:" + uniqueId);
            context.startActivity(i);
        }

    }

    public static void openTradeHistoryActivity(Context context) {
        if (isNetworkConnected(context)) {
            Intent i = new Intent();
            i.setClass(context, MuWalletTradeHistoryActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }

    }

    public static void openSendMailActivity(Context context, String flowNo) {
        Intent i = new Intent();
        i.setClass(context, MuWalletInvoiceSendMailActivity.class);
        // The flow number is forwarded under "tradeFlowNo" without any null or empty check.
        i.putExtra("tradeFlowNo",flowNo);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    public static void openSendMailSuccessActivity(Context context) {
        Intent i = new Intent();
        i.setClass(context, MuWalletInvoiceSendMailSuccessActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    public static void openInvoiceCommitSuccessActivity(Context context, String title, int amount) {
        Intent i = new Intent();
        i.setClass(context, MuWalletInvoiceCommitSuccessActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The amount is sent as an int, matching the type openInvoiceCommitActivity sends.
        i.putExtra("amount",amount);
        i.putExtra("title",title);
        context.startActivity(i);
    }

    /**
     * 联网检查，目前始终返回true
     */
    private static boolean isNetworkConnected(Context context) {
        return true;
    }

    /**
     * Takes an Activity, so it starts the screen in the caller's task with no new-task flag; state
     * is forwarded unchanged as an int.
     */
    public static void openTradeResultActivity(Activity context, String tradeFlowNo, int state) {
        Intent i = new Intent();
        i.setClass(context, MuWalletTradeResultlActivity.class);
        i.putExtra("tradeFlowNo", tradeFlowNo);

        // The same three credentials as the recharge helper, read fresh from shared preferences on
        // each call.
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
