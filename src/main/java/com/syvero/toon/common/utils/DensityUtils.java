/*
 * Converts dp to pixels by display density, rounded to nearest: 10 dp at density 2.75 gives 28.
 */
package com.syvero.toon.common.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
