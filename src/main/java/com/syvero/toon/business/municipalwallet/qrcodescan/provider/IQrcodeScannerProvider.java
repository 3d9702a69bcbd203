/*
 * Router-facing operations that open the transit QR code screen and fetch or store what it depends
 * on: risk control, account info, platform sign, vcard number and whitelist state.
 */
package com.syvero.toon.business.municipalwallet.qrcodescan.provider;

import android.content.Context;

public interface IQrcodeScannerProvider {
    /**
     *扫一扫功能
     */
    void openQrcodeScannerActivity(Context context);
    /**
     *获取风控
     */
    void getRiskControl(Context context);
    /**
     *保存vcardno
     */
    void saveToonNo(Context context,String vcardNo);
    /**
     *获取用户信息
     */
    void getAccountInfo(Context context);
    /**
     *获取签名信息
     */
    void getPlatformSign();

    /**
     *获取是否从配置文件获取到白名单
     */
    void checkInnerWhite();
}
