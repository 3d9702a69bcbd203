/*
 * Exercises three scan paths under Robolectric: the scan result dispatcher, the scanner screen and
 * the app QR screen. The dispatcher turns a scanned string into an app-display launch or into
 * nothing. The scanner screen reads a QR image from a file named by a system property, then opens
 * the decoded address or shows a toast. Every launch is checked through the next intent the
 * activity started, whose OpenAppInfo extra carries the URL. The login case reads the user id and
 * token from the SharedPreferencesUtil singleton.
 */
package com.syvero.toon.business.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.solbeto.router.AndroidRouter;
import com.syvero.toon.R;
import com.syvero.toon.apps.view.AppDisplayActivity;
import com.syvero.toon.business.qrcode.utils.BJScanResultUti;
import com.syvero.toon.business.qrcode.view.BJAppQRCodeActivity;
import com.syvero.toon.business.qrcode.view.ScanActivity;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toon.router.provider.app.OpenAppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A scanned text is routed by its kind; the scanner reads the camera's QR code; the app QR screen opens with sharing hidden. */
@RunWith(RobolectricTestRunner.class)
public class ScanResultTest {

    /**
     * Pops the next started intent from the activity's shadow, so two calls consume two launches.
     * It fails unless the launch targets AppDisplayActivity, then returns the url of the
     * OpenAppInfo serialized under "openAppInfo".
     */
    private static String openedUrl(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(AppDisplayActivity.class.getName(), intent.getComponent().getClassName());
        return ((OpenAppInfo) intent.getSerializableExtra("openAppInfo")).url;
    }

    @Test
    public void pcLoginCodeGetsTheSignedInUserEncoded() {
        // The dispatcher appends these stored values to the login URL. The token holds '+', '/'
        // and '=' so that their percent-encoding is checked.
        SharedPreferencesUtil.getInstance().putString("userId", "10001");
        SharedPreferencesUtil.getInstance().putString("token", "t+k/1==");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The query holds a raw space and an already-encoded %2F. In the expected URL the space
        // becomes '+', %2F stays as it is, and userId and userToken are appended, with the token
        // encoded as t%2Bk%2F1%3D%3D.
        new BJScanResultUti().dealScanResult(activity, "https://oauth.vendor.example/qrlogin?uuid=a b&sid=a%2Fb", null);
        assertEquals("https://oauth.vendor.example/qrlogin?uuid=a+b&sid=a%2Fb&userId=10001&userToken=t%2Bk%2F1%3D%3D",
                openedUrl(activity));

        // Here the login host appears only inside the query, and the next case does the same with
        // the other auth host. Both URLs open unchanged, so that text alone does not trigger the
        // rewrite.
        new BJScanResultUti().dealScanResult(activity, "https://news.example/a?oauth.vendor.example", null);
        assertEquals("https://news.example/a?oauth.vendor.example", openedUrl(activity));
        new BJScanResultUti().dealScanResult(activity, "https://news.example/a?uias.city.example/auth", null);
        assertEquals("https://news.example/a?uias.city.example/auth", openedUrl(activity));
        // Text that is not an address starts no activity.
        new BJScanResultUti().dealScanResult(activity, "plain text", null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void appQrCodeScreenHidesSharing() {
        // The screen takes its address from the "url" extra. The check is that the share row is
        // GONE and the QR image view got a drawable.
        BJAppQRCodeActivity activity = Robolectric.buildActivity(BJAppQRCodeActivity.class,
                new Intent().putExtra("url", "https://app.example/download")).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.rp_share_app).getVisibility());
        assertNotNull(((android.widget.ImageView) activity.findViewById(R.id.app_qrcode_img)).getDrawable());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scannerOpensTheScannedAddressOrSaysThereIsNoCode() throws Exception {
        // Encodes a 200 by 200 QR matrix and copies it pixel by pixel: black for set modules,
        // white otherwise. Index i walks the rows with x = i % 200 and y = i / 200, so i = 201 is
        // pixel (1, 1).
        BitMatrix matrix = new QRCodeWriter().encode("https://news.example/a", BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 200 * 200; i++) {
            image.setRGB(i % 200, i / 200, matrix.get(i % 200, i / 200) ? 0 : 0xFFFFFF);
        }
        File qr = File.createTempFile("scan", ".png");
        ImageIO.write(image, "png", qr);
        // The scanner reads this PNG, named by the "toon.scan.image" property, in place of a
        // camera frame.
        System.setProperty("toon.scan.image", qr.getPath());
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the scanner through the router path toon / scanProvider / openScan with the home
        // activity as a parameter. The intent it starts is then used to build ScanActivity, and
        // the decoding runs there.
        AndroidRouter.open("toon", "scanProvider", "/openScan", Collections.<String, Object>singletonMap("activity", home)).call();
        Intent scan = shadowOf(home).getNextStartedActivity();
        assertEquals("https://news.example/a", openedUrl(Robolectric.buildActivity(ScanActivity.class, scan).setup().get()));

        // Overwrites the same file with a fresh image that holds no code. Building ScanActivity
        // again from the same intent then starts nothing and shows the no-code toast.
        ImageIO.write(new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB), "png", qr);
        assertNull(shadowOf(Robolectric.buildActivity(ScanActivity.class, scan).setup().get()).getNextStartedActivity());
        assertEquals("未识别到二维码内容", ShadowToast.getTextOfLatestToast());
    }
}
