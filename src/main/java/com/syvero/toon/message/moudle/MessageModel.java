package com.syvero.toon.message.moudle;

import android.content.Context;

import com.solbeto.router.AndroidRouter;

import java.util.HashMap;
import java.util.Map;

/**
 * Message module entry points used by the neighbourhood screens.
 */
public class MessageModel {
    private static final MessageModel instance = new MessageModel();

    public static MessageModel getInstance() {
        return instance;
    }

    /**
     * Opens the door guard screen (a screen of the door guard module, reached by its route).
     */
    public void openDoorGuardMainActivity(Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("activity", context);
        AndroidRouter.open("toon", "doorGuardProvider", "/openDoorGuardMainActivity", params).call();
    }
}
