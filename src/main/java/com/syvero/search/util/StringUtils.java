package com.syvero.search.util;

import android.text.TextUtils;

public class StringUtils {

    /**
     * True for null, "" and the text "null".
     */
    public static boolean isNull(String text) {
        return TextUtils.isEmpty(text) || "null".equalsIgnoreCase(text);
    }
}
