/*
 * Checks that a non-null string consists only of the digits 0-9; an empty string fails.
 */
package com.syvero.toon.common.utils;

/**
 * 字符串工具
 */
public class StringsUtils {

    /**
     * 是否全由数字组成（非空）
     */
    public static boolean isFullNumber(String str) {
        return str != null && str.matches("\\d+");
    }
}
