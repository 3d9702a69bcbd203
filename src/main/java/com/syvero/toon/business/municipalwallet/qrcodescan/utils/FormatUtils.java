/*
 * Holds the date-time pattern shared with ByteUtils.getCreateTime1970, so text from getNowDateTime
 * parses back there without falling back to now.
 */
package com.syvero.toon.business.municipalwallet.qrcodescan.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 乘车码用的时间格式
 */
public class FormatUtils {

    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 当前时间，格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getNowDateTime() {
        return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.CHINA).format(new Date());
    }
}
