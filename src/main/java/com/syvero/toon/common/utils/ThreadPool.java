/*
 * Holds one Handler bound to the main looper, for posting work to the UI thread.
 */
package com.syvero.toon.common.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadPool {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }
}
