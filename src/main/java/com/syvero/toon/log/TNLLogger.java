package com.syvero.toon.log;

import android.content.Context;
import android.util.Log;

/**
 * Operation records. The log service is outside this program: records go to the log.
 */
public class TNLLogger {

    public static void OptInfoSubmit(Context context, String feedId, String type, String code, String toFeedId,
                                     String content, String channel) {
        Log.i("TNLLogger", code + " " + type + " " + content);
    }
}
