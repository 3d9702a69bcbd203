/*
 * A single static helper that hands a phone number to the system dialer.
 */
package com.syvero.toon.business.frame.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 外部链接：拨打电话
 */
public class OtherLinkUtils {

    /**
     * 打开拨号界面并填入号码
     */
    public static void openCall(Activity activity, String number) {
        // ACTION_DIAL only fills in the number, and the user still places the call. The number is
        // appended after "tel:" exactly as given.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
