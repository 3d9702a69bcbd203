/*
 * Gets a bitmap either by decoding the file named by "imagePath" right away or by letting the user
 * pick one from the gallery. It then centre-crops the bitmap to aspectX:aspectY and writes it as a
 * JPEG. Without "outputPath", the file goes to the cache directory unscaled. With "outputPath",
 * the crop is also scaled to outputX by outputY when both are positive. A successful write returns
 * the path wrapped under "imageUrlListBean"; any failure finishes without a result.
 */
package com.syvero.toonauth.authentication.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;

import com.syvero.toon.bean.ImageUrlBean;
import com.syvero.toon.bean.ImageUrlListBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 从相册选图(或给定图片)，按 aspectX:aspectY 居中裁剪后以 "imageUrlListBean" 返回；
 * 给了 "outputPath" 时缩放到 outputX x outputY 写到该路径
 */
public class CropImgActivity extends Activity {

    private static final int REQUEST_PICK = 1;
    private int aspectX;
    /**
     * Both aspect fields default to 1, giving a square crop.
     */
    private int aspectY;

    public static void launchForResult(Activity activity, int aspectX, int aspectY, int requestCode, int type,
                                       String imagePath) {
        Intent intent = new Intent(activity, CropImgActivity.class);
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("type", type);
        intent.putExtra("imagePath", imagePath);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        aspectX = getIntent().getIntExtra("aspectX", 1);
        aspectY = getIntent().getIntExtra("aspectY", 1);
        String path = getIntent().getStringExtra("imagePath");
        if (path != null) {
            // A given path skips the picker entirely. If decodeFile cannot read the file, the
            // bitmap is null and the activity finishes without a result.
            finishWith(BitmapFactory.decodeFile(path));
        } else if (savedInstanceState == null) {
            // The picker starts only on a fresh creation, so recreating the activity does not open
            // it twice.
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap bitmap = null;
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Try-with-resources closes the stream. A missing or unreadable URI throws an
            // IOException such as FileNotFoundException, which leaves the bitmap null.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                bitmap = null;
            }
        }
        finishWith(bitmap);
    }

    private void finishWith(Bitmap bitmap) {
        String output = getIntent().getStringExtra("outputPath");
        // A null bitmap gives a null path. Without "outputPath", the crop is saved to the cache.
        // Otherwise it is saved to the given file, and the output extras default to 0, which means
        // no scaling.
        String path = bitmap == null ? null : output == null ? cropAndSave(this, bitmap, aspectX, aspectY)
                : cropAndSave(bitmap, aspectX, aspectY, getIntent().getIntExtra("outputX", 0),
                getIntent().getIntExtra("outputY", 0), new File(output));
        if (path != null) {
            setResult(RESULT_OK, resultOf(path));
        }
        finish();
    }

    /**
     * Package-private so that BJCameraActivity returns results in exactly the same shape.
     */
    static Intent resultOf(String path) {
        ImageUrlBean bean = new ImageUrlBean();
        bean.setLocationUrl(path);
        ImageUrlListBean list = new ImageUrlListBean();
        list.getImageUrlBeans().add(bean);
        return new Intent().putExtra("imageUrlListBean", list);
    }

    /**
     * 居中裁剪到给定比例，存为缓存目录下的 JPEG，返回路径；失败返回 null
     */
    static String cropAndSave(Context context, Bitmap bitmap, int aspectX, int aspectY) {
        // The file name uses a millisecond timestamp, so successive crops get separate files in
        // the cache directory.
        return cropAndSave(bitmap, aspectX, aspectY, 0, 0,
                new File(context.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg"));
    }

    private static String cropAndSave(Bitmap bitmap, int aspectX, int aspectY, int outputX, int outputY, File file) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Example with a 4000x3000 image and a 3:4 ratio: 4000*4=16000 is greater than
        // 3000*3=9000, so w becomes 3000*3/4=2250 and the crop is 2250x3000 at x=875, y=0. A
        // non-positive aspect value keeps the whole image.
        if (aspectX > 0 && aspectY > 0) {
            // Cross-multiplying compares the two ratios without floating-point division. The later
            // integer division truncates the kept side.
            if (w * aspectY > h * aspectX) {
                w = h * aspectX / aspectY;
            } else {
                h = w * aspectY / aspectX;
            }
        }
        // The offsets centre the crop. Exactly one dimension shrinks, so the other offset is 0.
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
        if (outputX > 0 && outputY > 0) {
            // Scales to the exact target size, so the image stretches if outputX:outputY differs
            // from the crop ratio.
            cropped = Bitmap.createScaledBitmap(cropped, outputX, outputY, true);
        }
        // If the file cannot be opened or closed, the method returns null instead of a path.
        try (FileOutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
