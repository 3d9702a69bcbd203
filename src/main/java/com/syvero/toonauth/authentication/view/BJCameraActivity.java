/*
 * Launches the system camera once and takes the Bitmap returned in the "data" extra. It
 * centre-crops that image to aspectX:aspectY through CropImgActivity's helper, then returns the
 * saved path in the same "imageUrlListBean" form. On cancel or on any failure it finishes without
 * setting a result, so the caller gets RESULT_CANCELED.
 */
package com.syvero.toonauth.authentication.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * 拍照：调起相机，按 aspectX:aspectY 居中裁剪后以 "imageUrlListBean" 返回
 */
public class BJCameraActivity extends Activity {

    private static final int REQUEST_CAPTURE = 1;

    public static void launchForResult(Activity activity, int aspectX, int aspectY, int requestCode, int type) {
        Intent intent = new Intent(activity, BJCameraActivity.class);
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the saved state is non-null, so the camera is not started a second time.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without EXTRA_OUTPUT, ACTION_IMAGE_CAPTURE returns only a small thumbnail Bitmap under
        // "data". A cancelled capture or missing extras leaves bitmap null.
        Bitmap bitmap = resultCode == RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        String path = bitmap == null ? null : CropImgActivity.cropAndSave(this, bitmap,
                getIntent().getIntExtra("aspectX", 1), getIntent().getIntExtra("aspectY", 1));
        if (path != null) {
            setResult(RESULT_OK, CropImgActivity.resultOf(path));
        }
        finish();
    }
}
