package com.syvero.toon.user.login.service;

import android.content.Context;
import android.content.Intent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The periodic data update: while started, broadcasts ACTION_LOAD_DATA with the execute type every
 * PERIOD ms to the modules that reload their data.
 */
public class ScheduledTask {
    public static final String ACTION_LOAD_DATA = "com.syvero.toon.action.LOAD_DATA";
    static final long PERIOD = 5 * 60 * 1000;
    private static Timer timer;

    public static synchronized void startScheduled(Context context, final String executeType) {
        stopScheduled(context);
        final Context appContext = context.getApplicationContext();
        timer = new Timer("ScheduledTask", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                appContext.sendBroadcast(new Intent(ACTION_LOAD_DATA).setPackage(appContext.getPackageName())
                        .putExtra("executeType", executeType));
            }
        }, 0, PERIOD);
    }

    public static synchronized void stopScheduled(Context context) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
