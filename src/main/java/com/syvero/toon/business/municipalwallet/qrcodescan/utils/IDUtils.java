/*
 * Makes random identifiers for the ride code.
 */
package com.syvero.toon.business.municipalwallet.qrcodescan.utils;

import java.util.Locale;
import java.util.UUID;

/**
 * 二维码编号
 */
public class IDUtils {

    /**
     * 32位十六进制的唯一编号（16字节，无横线），可直接拼入签名的十六进制串
     */
    public static String newGUID() {
        // Dropping the four hyphens of a UUID string leaves 32 hex digits.
        return UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US);
    }
}
