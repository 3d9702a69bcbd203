/*
 * Supplies the title bar background color and the theme color as ARGB ints, parsed once when the
 * class loads.
 */
package com.syvero.toon.common.utils;

import android.graphics.Color;

/**
 * 当前主题的颜色
 */
public class ThemeUtil {

    private static final int TITLE_BG_COLOR = Color.parseColor("#F8F8F8");
    private static final int THEME_COLOR = Color.parseColor("#3E8FF7");

    /**
     * 标题栏背景色
     */
    public static int getTitleBgColor() {
        return TITLE_BG_COLOR;
    }

    /**
     * 主题色(按钮文字、选中项等)
     */
    public static int getThemeColor() {
        return THEME_COLOR;
    }
}
