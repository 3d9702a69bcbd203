/*
 * Shows toasts with the application context, so callers need no activity; the resource overload
 * resolves the string first, and there are short and long durations.
 */
package com.syvero.toon.common.utils;

import android.widget.Toast;

public class ToastUtil {

    public static void showTextViewPrompt(String text) {
        Toast.makeText(AppContextUtils.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showTextViewPrompt(int res) {
        showTextViewPrompt(AppContextUtils.getAppContext().getString(res));
    }

    public static void showVerboseToast(String text) {
        Toast.makeText(AppContextUtils.getAppContext(), text, Toast.LENGTH_LONG).show();
    }
}
