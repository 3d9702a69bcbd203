package cn.cloudwalk.libproject;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Stand-in for the CloudWalk face SDK's liveness camera (the SDK and a camera are not available
 * here): the "captured" face is the image file named by the system property "toon.face.photo",
 * handed over as Base64. Returns null when no photo is given or it cannot be read.
 */
public class LiveCamera {

    public static String capture(Context context) {
        String path = System.getProperty("toon.face.photo");
        if (path == null || path.isEmpty()) {
            return null;
        }
        File file = new File(path);
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
        } catch (IOException e) {
            return null;
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
