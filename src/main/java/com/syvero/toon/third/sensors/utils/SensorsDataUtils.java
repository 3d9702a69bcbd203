package com.syvero.toon.third.sensors.utils;

import android.util.Log;

/**
 * Usage events. The analytics service is outside this program: events go to the log.
 */
public class SensorsDataUtils {

    public static void track(String event) {
        Log.i("SensorsData", event);
    }
}
