/*
 * Encodes text into a square black-and-white QR image with ZXing, optionally stamps a logo in the
 * middle, and wraps the result as a Drawable.
 */
package com.syvero.toon.core.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.syvero.toon.common.utils.AppContextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成
 */
public class QRCodeUtil {

    private static final int DEFAULT_SIZE = 600;

    /**
     * 把文本编码成二维码图片
     *
     * @param content 二维码内容，为空时返回 null
     * @param size    边长(像素)，0 为默认大小
     * @param logo    放在中间的图标，可为 null
     */
    public static Drawable getQrcodeBitmap(String content, int size, Bitmap logo) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // A size of 0 or less falls back to 600 px per side.
        int side = size > 0 ? size : DEFAULT_SIZE;
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // With a logo, level H is chosen because it can recover more covered modules than M.
        hints.put(EncodeHintType.ERROR_CORRECTION, logo == null ? ErrorCorrectionLevel.M : ErrorCorrectionLevel.H);
        // A quiet zone one module wide, instead of the default wider border.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, side, side, hints);
        } catch (WriterException e) {
            return null;
        }
        int[] pixels = new int[side * side];
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                // The matrix is indexed (x, y) while the pixel array is row-major, hence y * side
                // + x.
                pixels[y * side + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, side, side, Bitmap.Config.ARGB_8888);
        if (logo != null) {
            // A bitmap built from a pixel array is immutable, so a mutable copy is needed before
            // drawing on it.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            // The logo fills a centered square one fifth of the side: at 600 px, half is 60,
            // giving the rect 240..360.
            int half = side / 10;
            new Canvas(bitmap).drawBitmap(logo, null,
                    new Rect(side / 2 - half, side / 2 - half, side / 2 + half, side / 2 + half), null);
        }
        return new BitmapDrawable(AppContextUtils.getAppContext().getResources(), bitmap);
    }
}
