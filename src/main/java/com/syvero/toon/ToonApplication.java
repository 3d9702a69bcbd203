package com.syvero.toon;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.syvero.toon.bean.rxevent.EventNetChange;
import com.syvero.toon.common.base.RxBus;
import com.syvero.toon.common.utils.AppContextUtils;
import com.syvero.toon.common.utils.NetWorkUtils;

/**
 * Sets up what the app's classes read when they load: the app context behind the stores and
 * configs, and Fresco for the image views; tells the screens when the network comes and goes.
 */
public class ToonApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextUtils.initApp(this);
        Fresco.initialize(this);
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                RxBus.getInstance().send(new EventNetChange(NetWorkUtils.isNetworkAvailable(context)));
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
