/*
 * Drives the ID-card step and the face check end to end against a local stub server. The ID screen
 * is opened with face checking on, filled with a name and ID number, and advanced. The intent it
 * starts is replayed into the face screen, where recognition runs first with an unrelated photo
 * and then with the photo enrolled for that ID. The test switches photos through the
 * toon.face.photo system property and points requests at the server through toon.server, and both
 * properties are cleared after each test. Views are located by their displayed text through a
 * recursive walk of the window.
 */
package com.syvero.toonauth.authentication;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syvero.toon.common.utils.BJSharedPreferencesUtil;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toonauth.authentication.view.AuthSuccessActivity;
import com.syvero.toonauth.authentication.view.FaceCheckActivity;
import com.syvero.toonauth.authentication.view.PrimaryAuthenticationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** ID card with the face check: the captured face is compared with the one enrolled for the ID. */
@RunWith(RobolectricTestRunner.class)
public class FaceCheckTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the stub server take any free port, so toon.server has to be set from
        // origin() after the server has started.
        server = StubServer.start(0, "stubs/server/seed.json");
        System.setProperty("toon.server", server.origin());
        // The user id and person token go into the stores before any activity is built.
        SharedPreferencesUtil.getInstance().putString("userId", "10001");
        BJSharedPreferencesUtil.getInstance().putPersonToken("pt-10001");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("toon.server");
        // The photo property is cleared too, so a later test does not start with the last photo
        // chosen here.
        System.clearProperty("toon.face.photo");
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls up to 500 times, idling the main looper and sleeping 10 ms between checks (about 5
        // s in all). It returns silently on timeout, so the assertion that follows is what reports
        // a miss.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static List<TextView> texts(View root) {
        List<TextView> out = new ArrayList<>();
        if (root instanceof TextView) out.add((TextView) root);
        // Depth-first pre-order walk, so the list follows layout order. EditText is a TextView
        // subclass and is therefore included, which the field filling below relies on.
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        return out;
    }

    private static void tap(View root, String text) {
        // Clicks every TextView whose text matches exactly, not just the first one.
        for (TextView v : texts(root)) if (text.equals(v.getText().toString())) v.performClick();
    }

    private static boolean shows(View root, String text) {
        for (TextView v : texts(root)) if (text.equals(v.getText().toString())) return true;
        return false;
    }

    @Test
    public void enrolledFacePassesOtherFaceIsRefused() throws Exception {
        PrimaryAuthenticationActivity id = Robolectric.buildActivity(PrimaryAuthenticationActivity.class,
                new Intent().putExtra("is_check_face", true)).setup().get();
        List<TextView> views = texts(id.getWindow().getDecorView());
        int i = 0;
        // The first EditText in layout order gets the name, and each later one gets the ID number.
        for (TextView v : views) if (v instanceof EditText) v.setText(i++ == 0 ? "张三" : "110101199003070011");
        tap(id.getWindow().getDecorView(), "下一步");
        // peek waits without consuming the intent; getNextStartedActivity then takes it so it can
        // be replayed into the face screen.
        waitFor(() -> shadowOf(id).peekNextStartedActivity() != null);
        Intent face = shadowOf(id).getNextStartedActivity();
        assertEquals(FaceCheckActivity.class.getName(), face.getComponent().getClassName());

        FaceCheckActivity check = Robolectric.buildActivity(FaceCheckActivity.class, face).setup().get();
        View root = check.getWindow().getDecorView();
        System.setProperty("toon.face.photo", "src/main/res/drawable/guide_1.png");
        // The tap sits inside the condition, so recognition is retried on each poll until the
        // mismatch message shows.
        waitFor(() -> { tap(root, "开始识别"); return shows(root, "人脸比对不一致，请本人重新识别"); });
        assertEquals(true, shows(root, "人脸比对不一致，请本人重新识别"));

        // With the face photo that matches the ID number entered above, the same screen must move
        // on to the success page.
        System.setProperty("toon.face.photo", "stubs/server/faces/face_110101199003070011.png");
        tap(root, "开始识别");
        waitFor(() -> shadowOf(check).peekNextStartedActivity() != null);
        assertEquals(AuthSuccessActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
    }
}
