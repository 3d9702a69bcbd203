/*
 * Declares one method per wallet screen a caller can open, from trade history to bus
 * authorization. Every method takes the same arguments: the calling Activity, a String payload and
 * an int request code.
 */
package com.syvero.toon.business.municipalwallet.contract;

import android.app.Activity;

public interface IMuWalletProvider {

    /**
     * 跳转到交易记录页面
     */
    void openMuWalletTradeHistoryActivity(Activity activity, String data, int requestCode);

    /**
     * 跳转到交易详情页面
     */
    void openMuWalletTradeDetailActivity(Activity activity, String data, int requestCode);

    /**
     * 跳转到二维码扫描页面
     */
    void openMuWalletQrCodeScannerActivity(Activity activity, String data, int requestCode);

    /**
     * 跳转到充值页面
     */
    void openMuWalletRechargeActivity(Activity activity, String data, int requestCode);

    /**
     * 跳转到开票选择页面
     */
    void openMuWalletInvoiceChooseActivity(Activity activity, String data, int requestCode);


    /**
     * 跳转到线上公交授权页面
     */
    void openAuthorizedbybus(Activity activity, String data, int requestCode);
}
