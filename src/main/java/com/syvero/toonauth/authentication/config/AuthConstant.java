/*
 * Picks the e-card service address for the current environment and pairs it with the fixed e-card
 * appId to form the card-package entry.
 */
package com.syvero.toonauth.authentication.config;

import android.support.v4.util.Pair;

import com.syvero.toon.citycore.common.CityToonConfig;
import com.syvero.toon.common.utils.ToonMetaData;

/**
 * 实名认证相关的常量
 */
public class AuthConstant {

    /**
     * 电子卡片应用的 appId
     */
    public static final String ECARD_APP_ID = "ecard";

    /**
     * 电子卡片服务的域名(按环境选择)
     */
    public static String getEcardIconDomain() {
        // TOON_DOMAIN is compared against exact strings that include the trailing dot. "t100." and
        // "p100." get their own URLs, and any other value, null included, falls through to
        // CARD_ENTER_URL.
        if ("t100.".equals(ToonMetaData.TOON_DOMAIN)) {
            return CityToonConfig.CARD_ENTER_URL_T100;
        } else if ("p100.".equals(ToonMetaData.TOON_DOMAIN)) {
            return CityToonConfig.CARD_ENTER_URL_P100;
        }
        return CityToonConfig.CARD_ENTER_URL;
    }

    /**
     * 卡包入口：first 为地址，second 为 appId
     */
    public static Pair<String, String> getCardEnterParams() {
        return new Pair<>(getEcardIconDomain(), ECARD_APP_ID);
    }
}
