package com.syvero.network.utils;

import com.syvero.toon.BuildConfig;
import com.syvero.toon.common.utils.ToonMetaData;

/**
 * App facts the network layer reports: the environment prefix ("" = production) and the
 * distribution channel.
 */
public class AppInfoUtil {

    public static String getDomain() {
        return ToonMetaData.TOON_DOMAIN;
    }

    public static String getChannel() {
        return BuildConfig.FLAVOR;
    }
}
