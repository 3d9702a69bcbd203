/*
 * Holds the user-protocol page address as a constant assigned once in a static initializer when
 * the class loads.
 */
package com.syvero.user.setting.configs;

import com.syvero.toon.common.utils.ToonMetaData;

public class BJSettingConfigs {
    public static final String URL_USER_PROTOCOL;

    static {
        if (ToonMetaData.TOON_DOMAIN.equals("")) {
        }
        URL_USER_PROTOCOL = "http://203.0.113.10:7080/t200web/introduce?timestamp=1522053636404";
    }
}
