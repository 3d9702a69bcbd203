/*
 * Holds the home page domain as a constant copied unchanged from the shared city config's
 * FULLTOON_DOAMIN value.
 */
package com.syvero.toonlib.business.homepageround.configs;

import com.syvero.toon.citycore.common.CityToonConfig;

public class IPGroupMgrNew {

    /**
     * HOME(首页)的域名
     */
    public static final String BEIJING_HOME_DOMAIN = CityToonConfig.FULLTOON_DOAMIN;
}
