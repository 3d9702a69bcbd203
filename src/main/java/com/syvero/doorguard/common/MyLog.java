/*
 * Writes error-level messages to Logcat under the tag MyLog; String.valueOf turns a null message
 * into the text "null".
 */
package com.syvero.doorguard.common;

import android.util.Log;

public class MyLog {

    public static void e(String msg) {
        Log.e("MyLog", String.valueOf(msg));
    }

    public static void e(Object msg) {
        Log.e("MyLog", String.valueOf(msg));
    }
}
