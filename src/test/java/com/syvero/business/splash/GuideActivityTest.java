/*
 * Checks where the guide's enter button leads, under Robolectric. With nobody logged in it opens
 * login. For a logged-in user whose data loads from the stub server it opens the main screen's
 * home tab. When the seed has no card section it shows a data-error dialog. tapEnter is shared by
 * all three tests: it starts the guide, jumps to the third page and clicks the enter button there.
 * Each server test publishes its origin and removes it again in finally.
 */
package com.syvero.business.splash;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvero.toon.R;
import com.syvero.toon.business.main.view.MainFunctionActivity;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.user.login.view.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    private static GuideActivity tapEnter() {
        GuideActivity activity = Robolectric.setupActivity(GuideActivity.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.guide_pager);
        // The enter button must be hidden on the first page.
        assertEquals(View.GONE, pager.getChildAt(0).findViewById(R.id.btn_guide_three_enter).getVisibility());
        // The pager jumps to page index 2 without animation, then the looper is idled so that page
        // is laid out.
        pager.setCurrentItem(2, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View button = null;
        // The pager's children are not assumed to be in page order, so every page's button is
        // checked and the visible one kept.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View b = pager.getChildAt(i).findViewById(R.id.btn_guide_three_enter);
            if (b.getVisibility() == View.VISIBLE) button = b;
        }
        button.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void loggedInUserWithACardEntersTheMainScreenOnItsHomeTab() throws Exception {
        StubServer server = StubServer.start(0, "stubs/server/seed.json");
        System.setProperty("toon.server", server.origin());
        try {
            SharedPreferencesUtil.getInstance().putUserId("10002");
            SharedPreferencesUtil.getInstance().putIsLoginSuccess(true);
            GuideActivity activity = tapEnter();
            android.content.Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainFunctionActivity.class.getName(), next.getComponent().getClassName());
            // -1 is the default, so reading 0 proves the extra was set to the home tab.
            assertEquals(0, next.getIntExtra("indexPage", -1));
            assertTrue(activity.isFinishing());
        } finally {
            server.stop();
            System.clearProperty("toon.server");
        }
    }

    @Test
    public void lastPageEnterWithoutLoginOpensLogin() {
        GuideActivity activity = tapEnter();
        // Going to login leaves the guide open.
        assertFalse(activity.isFinishing());
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void failedCardSyncShowsTheDataErrorDialogWhoseButtonClearsTheStoredLogin() throws Exception {
        // The seed is read, its card entry removed and the result written to a temp file, so only
        // this test's server lacks card data.
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        seed.remove("card");
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        StubServer server = StubServer.start(0, file.toString());
        System.setProperty("toon.server", server.origin());
        try {
            SharedPreferencesUtil.getInstance().putUserId("10004");
            SharedPreferencesUtil.getInstance().putToken("token-10004");
            SharedPreferencesUtil.getInstance().putIsLoginSuccess(true);
            GuideActivity activity = tapEnter();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("数据加载失败，请重新登录", shadowOf(dialog).getMessage().toString());
            // The dialog's positive button must clear the stored login flag and close the guide.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertFalse(SharedPreferencesUtil.getInstance().getIsLoginSuccess());
            assertTrue(activity.isFinishing());
        } finally {
            server.stop();
            System.clearProperty("toon.server");
        }
    }
}
