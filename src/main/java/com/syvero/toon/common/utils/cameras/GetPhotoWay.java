/*
 * Starts the gallery picker or the in-app camera for a result, and turns a picked image's Uri into
 * a readable local file path. Results arrive in the caller's onActivityResult under the given
 * request code.
 */
package com.syvero.toon.common.utils.cameras;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.syvero.toonauth.authentication.view.BJCameraActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 取照片：从相册选或拍照，把相册返回的 Uri 变成本地文件路径
 */
public class GetPhotoWay {
    private static GetPhotoWay instance;

    public GetPhotoWay() {
    }

    public static GetPhotoWay getInstance() {
        if (instance == null) {
            instance = new GetPhotoWay();
        }
        return instance;
    }

    /**
     * 打开相册，选中的图以 Uri(data) 返回
     */
    public void choosePhoto(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                requestCode);
    }

    /**
     * 拍照，isCrop 时按 1:1 裁剪
     */
    public void takePhoto(Activity activity, boolean isCrop, int type, int requestCode) {
        takePhoto(activity, isCrop, 1, 1, 0, type, requestCode);
    }

    /**
     * 拍照，isCrop 时按 aspectX:aspectY 裁剪；照片以 "imageUrlListBean" 返回(照片按相机原大小，不按 width 缩放)
     */
    public void takePhoto(Activity activity, boolean isCrop, int aspectX, int aspectY, int width, int type,
                          int requestCode) {
        // An aspect of 0:0 is passed when cropping is off.
        BJCameraActivity.launchForResult(activity, isCrop ? aspectX : 0, isCrop ? aspectY : 0, requestCode, type);
    }

    /**
     * 文件 Uri 给出其路径；内容 Uri 的图先复制到缓存目录再给出副本的路径，读不到时给 Uri 的路径(不存在的文件)
     */
    public String getPath(Context context, Uri uri) {
        // A plain file Uri already names a path, so nothing is copied.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Each copy gets a name built from the current time in milliseconds, inside the app cache
        // directory.
        File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes both streams on every path, including the early return.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return uri.getPath();
            }
            // Copies in 8 KB chunks until read reports the end of the stream.
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            // Any read or write failure falls back to the Uri's own path.
            return uri.getPath();
        }
    }
}
