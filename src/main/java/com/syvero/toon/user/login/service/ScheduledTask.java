package com.syvero.toon.user.login.service;

import android.content.Context;

import com.syvero.toon.common.utils.sync.SyncTasksManage;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The periodic data update: while started, runs the data sync tasks with the execute type at once
 * and then every PERIOD ms.
 */
public class ScheduledTask {
    static final long PERIOD = 5 * 60 * 1000;
    private static Timer timer;

    public static synchronized void startScheduled(Context context, final String executeType) {
        stopScheduled(context);
        timer = new Timer("ScheduledTask", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                SyncTasksManage.getInstance().sync(executeType);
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
