package com.syvero.toon.third.sensors.utils;

import android.util.Log;

/**
 * Usage events. The analytics service is outside this program: events go to the log.
 */
public class SensorsDataUtils {

    public static void track(String event) {
        Log.i("SensorsData", event);
    }

    /** An event with its properties. */
    public static void track(String event, org.json.JSONObject properties) {
        Log.i("SensorsData", event + " " + properties);
    }
}
