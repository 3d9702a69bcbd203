/*
 * Converts wall-clock text into the code's 2000-based second counts, and moves integers and byte
 * arrays to and from upper-case hex. getValidTime builds on getCreateTime, which builds on
 * getCreateTime1970; CodeUtils uses the hex helpers to write its fixed 4-byte fields and its
 * hex-coded fields.
 */
package com.syvero.toon.business.municipalwallet.qrcodescan.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 乘车码的字节与时间工具。
 * 码内时间为自 2000-01-01 00:00:00 UTC 起的秒数（与平台证书的 endTime、expirationTime 同一基准）。
 */
public class ByteUtils {

    /** 2000-01-01 00:00:00 UTC，单位秒 */
    public static final long EPOCH_2000 = 946684800L;
    /** 一个码的有效时长，秒 */
    public static final int QR_VALID_SECONDS = 60;

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /** Unix 秒数 */
    public static int getCreateTime1970(String dateTime) {
        try {
            // The text is parsed in the default time zone and the milliseconds are divided down to
            // seconds; unparseable text falls back to the current time instead of failing.
            return (int) (new SimpleDateFormat(FormatUtils.DATE_TIME_PATTERN, Locale.CHINA).parse(dateTime).getTime() / 1000);
        } catch (ParseException e) {
            return (int) (System.currentTimeMillis() / 1000);
        }
    }

    /** 码的生成时间：自 2000 年起的秒数 */
    public static int getCreateTime(String dateTime) {
        return (int) (getCreateTime1970(dateTime) - EPOCH_2000);
    }

    /** 码的失效时间 */
    public static int getValidTime(String dateTime) {
        return getCreateTime(dateTime) + QR_VALID_SECONDS;
    }

    public static String bytes2HexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0x0F stops sign extension: byte -1 gives index 15 twice, so "FF" rather
            // than a negative index.
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }

    public static byte[] hexString2Bytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Reads length/2 pairs, e.g. "0A1F" gives {0x0A, 0x1F}; a non-hex pair throws
            // NumberFormatException.
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /** 4字节，8位十六进制 */
    public static String int2HexString(int value) {
        // Always eight zero-padded digits, most significant first; e.g. 1050 gives "0000041A" and
        // -1 gives "FFFFFFFF".
        return String.format(Locale.US, "%08X", value);
    }

    /** 金额（分），4字节，8位十六进制 */
    public static String amount2Hex(int amount) {
        return int2HexString(amount);
    }
}
