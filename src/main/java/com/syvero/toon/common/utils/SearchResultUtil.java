/*
 * Decides whether a search key hits a name or its pinyin forms, and reports which kind of match in
 * a CheckHasKeyBean.
 */
package com.syvero.toon.common.utils;

import android.text.TextUtils;

import com.syvero.toon.bean.CheckHasKeyBean;

import java.util.Locale;

/**
 * 搜索关键字匹配
 */
public class SearchResultUtil {

    /**
     * 名称含关键字为名称匹配；否则全拼或首字母含关键字(不分大小写)为字母匹配
     */
    public static CheckHasKeyBean checkHasKey2(String name, String fullPinYin, String shortPinYin, String key) {
        if (TextUtils.isEmpty(key)) {
            return new CheckHasKeyBean(false, false);
        }
        if (name != null && name.contains(key)) {
            return new CheckHasKeyBean(true, false);
        }
        // Only the pinyin test ignores case; the name test is exact. Key "ZS" with short pinyin
        // "zs" gives (true, true).
        String lower = key.toLowerCase(Locale.ROOT);
        boolean letter = (fullPinYin != null && fullPinYin.toLowerCase(Locale.ROOT).contains(lower))
                || (shortPinYin != null && shortPinYin.toLowerCase(Locale.ROOT).contains(lower));
        return new CheckHasKeyBean(letter, letter);
    }
}
