package com.syvero.toon;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.syvero.toon.common.utils.AppContextUtils;

/**
 * Sets up what the app's classes read when they load: the app context behind the stores and
 * configs, and Fresco for the image views.
 */
public class ToonApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextUtils.initApp(this);
        Fresco.initialize(this);
    }
}
