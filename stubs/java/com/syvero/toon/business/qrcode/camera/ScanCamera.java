package com.syvero.toon.business.qrcode.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Stand-in for the phone's camera under the scanner (no camera here): the "captured" frame is the
 * image file named by the system property "toon.scan.image". Returns null when no image is given
 * or it cannot be read.
 */
public class ScanCamera {

    public static Bitmap capture(Context context) {
        String path = System.getProperty("toon.scan.image");
        return path == null || path.isEmpty() ? null : BitmapFactory.decodeFile(path);
    }
}
