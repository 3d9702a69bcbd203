/*
 * Names photos by the clock and opens CropImgActivity for a result. One startPhotoZoom overload
 * takes the aspect ratio from the output size and hands off to the other, which creates the output
 * directory and passes the source path, ratio, size and output path as intent extras; the outcome
 * comes back to the activity under requestCode.
 */
package com.syvero.toon.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.syvero.toonauth.authentication.view.CropImgActivity;

import java.io.File;

/**
 * 拍照和裁剪：照片名，把一张图裁剪后存到给定的位置
 */
public class CameraUtils {
    private static CameraUtils instance;

    public static CameraUtils getIntance() {
        if (instance == null) {
            instance = new CameraUtils();
        }
        return instance;
    }

    /**
     * 按时间生成不重复的照片名(不带扩展名)
     */
    public String getCameraName() {
        // The name depends only on the millisecond clock; any extension is added by the caller.
        return "IMG_" + System.currentTimeMillis();
    }

    /**
     * 按输出的宽高比裁剪，裁剪结果写到 outUri
     */
    public void startPhotoZoom(File file, Uri outUri, String dir, int outputX, int outputY, Activity activity,
                               int requestCode) {
        // The ratio is the output size itself: 600 by 400 crops at 3:2 and gives 600 by 400.
        startPhotoZoom(file, outUri, dir, outputX, outputY, outputX, outputY, activity, requestCode);
    }

    /**
     * 按 aspectX:aspectY 裁剪并缩放到 outputX x outputY，结果写到 outUri(在 dir 目录下)
     */
    public void startPhotoZoom(File file, Uri outUri, String dir, int aspectX, int aspectY, int outputX, int outputY,
                               Activity activity, int requestCode) {
        // Creates the directory and any missing parents; the result is ignored, so an existing
        // directory is fine.
        new File(dir).mkdirs();
        Intent intent = new Intent(activity, CropImgActivity.class);
        intent.putExtra("imagePath", file.getAbsolutePath());
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        // The crop screen receives the path string of outUri, not the Uri itself.
        intent.putExtra("outputPath", outUri.getPath());
        // The result arrives in that activity's onActivityResult with requestCode.
        activity.startActivityForResult(intent, requestCode);
    }
}
