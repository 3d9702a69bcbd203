/*
 * Scan screen that shows a hint text. When initDataForActivity runs, it takes one frame from
 * ScanCamera, decodes a QR code from it with ZXing, passes the text or null to BJScanResultUti,
 * then closes itself. Decoding runs on the calling thread, and each opening of the screen makes
 * one attempt.
 */
package com.syvero.toon.business.qrcode.view;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.syvero.toon.business.qrcode.camera.ScanCamera;
import com.syvero.toon.business.qrcode.utils.BJScanResultUti;
import com.syvero.toon.common.base.BaseTitleActivity;
import com.syvero.toon.common.ui.view.Header;

import java.util.Collections;

/**
 * 扫一扫：从相机取一帧，识别其中的二维码，把内容交给 BJScanResultUti 处理
 */
public class ScanActivity extends BaseTitleActivity {

    @Override
    public Header onCreateHeader(RelativeLayout headerContainer) {
        return new Header.Builder(this, headerContainer).setTitle("扫一扫").setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).build();
    }

    @Override
    public View onCreateContentView() {
        TextView hint = new TextView(this);
        hint.setGravity(Gravity.CENTER);
        hint.setText("将二维码放入框内，即可自动扫描");
        return hint;
    }

    @Override
    public void initDataForActivity() {
        // The text is null when there was no frame or no code; the config list is passed as null.
        new BJScanResultUti().dealScanResult(this, decode(ScanCamera.capture(this)), null);
        finish();
    }

    /** The QR code's text in the frame, null when there is none. */
    private static String decode(Bitmap frame) {
        if (frame == null) {
            return null;
        }
        // Copies the frame as ARGB ints, one per pixel in row order, which RGBLuminanceSource then
        // turns into grey levels.
        int[] pixels = new int[frame.getWidth() * frame.getHeight()];
        frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(frame.getWidth(), frame.getHeight(), pixels);
        try {
            // HybridBinarizer sets the black-white threshold locally, and TRY_HARDER asks the
            // reader to spend more effort. Not-found, checksum and format failures are all
            // ReaderException, so each of them yields null.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                    Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
