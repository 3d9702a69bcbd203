/*
 * Exercises setting the real-name photo from both the gallery and the camera against the stub
 * server. The level page opens the photo screen, and that screen's pick or capture intents are
 * answered by hand with shadow results; a gallery pick passes through the crop screen first. Both
 * paths end in assertUploadedToTheCard. It polls the locally held cards until card c_10002 has an
 * avatar, checks that avatar against the server's cards, and checks that going back returns the
 * same address. setUp stores user 10002 and its token and fetches audit info and cards before any
 * screen is built.
 */
package com.syvero.toonauth.authentication;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvero.toon.business.basicmodule.card.model.CardModel;
import com.syvero.toon.common.utils.BJSharedPreferencesUtil;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toon.router.provider.feed.TNPFeed;
import com.syvero.toonauth.authentication.presenter.AuthenticationProvider;
import com.syvero.toonauth.authentication.presenter.SettingRealNamePhotoPresenter;
import com.syvero.toonauth.authentication.view.AuthLevelActivity;
import com.syvero.toonauth.authentication.view.BJCameraActivity;
import com.syvero.toonauth.authentication.view.CropImgActivity;
import com.syvero.toonauth.authentication.view.SettingRealNamePhotoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The real-name photo picked from the gallery (and cropped) or taken with the camera is uploaded and becomes the personal card's avatar. */
@RunWith(RobolectricTestRunner.class)
public class RealNamePhotoTest {

    /**
     * A PNG from the stub server's face set, used both as the gallery file and as the camera
     * bitmap.
     */
    private static final String FACE = "stubs/server/faces/face_110101199003070011.png";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, "stubs/server/seed.json");
        System.setProperty("toon.server", server.origin());
        SharedPreferencesUtil.getInstance().putUserId("10002");
        BJSharedPreferencesUtil.getInstance().putPersonToken("pt-10002");
        // Blocking on the first emission makes both requests finish before setUp returns.
        new AuthenticationProvider().newQueryUserAuditInfo().toBlocking().first();
        new CardModel().getMyCards().toBlocking().first();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("toon.server");
    }

    private static void tap(View root, String text) {
        // Clicks every matching view in the tree, and keeps recursing after a match, so nested
        // matches are clicked too.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) root.performClick();
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) tap(((ViewGroup) root).getChildAt(i), text);
    }

    private static String avatar(List<TNPFeed> cards) {
        // Only the card with feed id c_10002 counts; if it is absent the method returns null,
        // which the polling treats the same as an empty avatar.
        for (TNPFeed card : cards) if ("c_10002".equals(card.getFeedId())) return card.getAvatarId();
        return null;
    }

    private SettingRealNamePhotoActivity openPhotoScreen() {
        AuthLevelActivity level = Robolectric.buildActivity(AuthLevelActivity.class).setup().get();
        tap(level.getWindow().getDecorView(), "实名照片");
        // Takes the intent the level page started, so the photo screen is built with its extras.
        Intent open = shadowOf(level).getNextStartedActivity();
        return Robolectric.buildActivity(SettingRealNamePhotoActivity.class, open).setup().get();
    }

    /** The photo reaches the server and the card's avatar, and going back hands its address to the level page. */
    private void assertUploadedToTheCard(SettingRealNamePhotoActivity screen) throws Exception {
        // Up to 300 polls of 10 ms (about 3 s), idling the main looper each time and re-reading
        // the cards through a new CardModel on every check.
        for (int i = 0; i < 300 && (avatar(new CardModel().getLocalMyCards()) == null
                || avatar(new CardModel().getLocalMyCards()).isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        String url = avatar(new CardModel().getLocalMyCards());
        // The url doubles as the assertion message, so a wrong address appears in the failure.
        assertTrue(url, url.startsWith("https://api.certapply.example/photo/100002/"));
        // The cards fetched again from the server must carry the same avatar as the local copy.
        assertEquals(url, avatar(new CardModel().getMyCards().toBlocking().first()));
        screen.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Going back must hand the uploaded address to the level page under AVATAR_URL.
        assertEquals(url, shadowOf(screen).getResultIntent().getStringExtra(SettingRealNamePhotoPresenter.AVATAR_URL));
    }

    @Test
    public void galleryPhotoIsCroppedUploadedAndSetOnTheCard() throws Exception {
        SettingRealNamePhotoActivity screen = openPhotoScreen();
        ShadowActivity shadow = shadowOf(screen);

        tap(screen.getWindow().getDecorView(), "从相册选择");
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the pick with a file Uri to the face PNG, as a gallery would.
        shadow.receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(FACE))));
        Intent crop = shadow.getNextStartedActivity();
        assertEquals(CropImgActivity.class.getName(), crop.getComponent().getClassName());
        CropImgActivity cropper = Robolectric.buildActivity(CropImgActivity.class, crop).setup().get();
        // The cropper's result is read right after setup, with no user input, and forwarded to the
        // photo screen as the answer to the crop intent.
        shadow.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        assertUploadedToTheCard(screen);
    }

    @Test
    public void cameraPhotoIsUploadedAndSetOnTheCard() throws Exception {
        SettingRealNamePhotoActivity screen = openPhotoScreen();
        tap(screen.getWindow().getDecorView(), "拍照");
        Intent camera = shadowOf(screen).getNextStartedActivity();
        BJCameraActivity capture = Robolectric.buildActivity(BJCameraActivity.class, camera).setup().get();
        // The capture screen's own started intent is answered with a decoded bitmap under the
        // "data" extra.
        shadowOf(capture).receiveResult(shadowOf(capture).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", BitmapFactory.decodeFile(FACE)));
        // The capture screen's result then goes back to the photo screen as the answer to the
        // camera intent.
        shadowOf(screen).receiveResult(camera, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        assertUploadedToTheCard(screen);
    }
}
