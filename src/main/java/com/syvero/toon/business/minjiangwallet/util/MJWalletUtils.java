/*
 * Converts a fen amount held as text into a two-decimal yuan string for display.
 */
package com.syvero.toon.business.minjiangwallet.util;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 闽江钱包工具
 */
public class MJWalletUtils {

    /**
     * 分转元，保留两位小数，如 "1050" -> "10.50"；空或非数字按 0 处理
     */
    public static String countShowAmount(String fen) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(TextUtils.isEmpty(fen) ? "0" : fen.trim());
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
        }
        // Fractions of a fen are rounded half up, so "123.45" gives "1.23", and " 7 " gives "0.07"
        // after trimming.
        return amount.movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
