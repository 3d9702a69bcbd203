/*
 * Drives the app-management screen under Robolectric against a stub HTTP server seeded from a JSON
 * file. It then reloads the home page through the model to check what was saved. Each test starts
 * its own server, points the app at it through the toon.server system property and stores a fixed
 * user id; tearDown stops the server and clears the property. The tap helper and the helpers
 * imported from HomePageTest find views by their visible text and wait for asynchronous loads.
 */
package com.syvero.toonlib.business.homepageround.view;

import android.os.Looper;
import android.view.View;

import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toonlib.R;
import com.syvero.toonlib.business.homepageround.bean.AppGroupsBean;
import com.syvero.toonlib.business.homepageround.bean.HomePageResponse;
import com.syvero.toonlib.business.homepageround.models.CustomHomePageModel;
import com.syvero.toonlib.business.homepageround.models.MyAppDB;
import com.syvero.toonlib.db.FirstPageInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static com.syvero.toonlib.business.homepageround.HomePageTest.await;
import static com.syvero.toonlib.business.homepageround.HomePageTest.texts;
import static com.syvero.toonlib.business.homepageround.HomePageTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Manage apps: add apps to "my apps" (at most 7), save, and the home page's groups carry them. */
@RunWith(RobolectricTestRunner.class)
public class CustomManagerAppActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take a free port; origin() then gives the address that the next
        // line hands to the app.
        server = StubServer.start(0, "stubs/server/seed.json");
        System.setProperty("toon.server", server.origin());
        SharedPreferencesUtil.getInstance().putString("userId", "u1");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("toon.server");
    }

    private static void tap(View root, String title) {
        // The matching view is often a text label inside a cell, so the loop below climbs its
        // parents until one has a click listener.
        View view = withText(root, title);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        // Idling the main looper runs the work the click posted before the test reads the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addedAppsAreSavedAndShownOnTheHomePage() throws Exception {
        // toBlocking().first() waits for the first emission, so the home page data is loaded
        // before the activity opens.
        new CustomHomePageModel().getHomePageData("0").toBlocking().first(); // the home page was shown first
        final CustomManagerAppActivity activity = Robolectric.setupActivity(CustomManagerAppActivity.class);
        final View root = activity.getWindow().getDecorView();
        // The menu loads asynchronously, so await polls until a seeded group title is on screen.
        assertTrue(await(() -> texts(root, new ArrayList<>()).contains("便民出行")));
        // The first tap on tv_edit enters edit mode; the second tap below leaves it and saves.
        activity.findViewById(R.id.tv_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the seeded menu holds 4 apps; 3 more fill it, the 8th is refused
        tap(root, "定制公交");
        tap(root, "公交卡充值");
        tap(root, "违章查询");
        tap(root, "停车缴费");
        // The 4 seeded apps plus 3 added make 7, so the fourth tap is refused with this toast.
        assertEquals("我的应用最多添加7个", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.tv_edit).performClick();
        // The save finishes asynchronously, so the toast is awaited instead of read at once.
        assertTrue(await(() -> "我的应用已保存".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(7, MyAppDB.getInstance().getAppList().size());

        HomePageResponse home = new CustomHomePageModel().getHomePageData("0").toBlocking().first();
        List<String> mine = new ArrayList<>();
        for (AppGroupsBean group : home.getAppGroups()) {
            // Only groups whose style is "1001" are gathered, and their titles are what the
            // assertions check.
            if ("1001".equals(group.getStyle())) {
                for (FirstPageInfo app : group.getAppInfoList()) mine.add(app.getAppTitle());
            }
        }
        // The list's text is the failure message, and the refused app must be absent.
        assertTrue(mine.toString(), mine.contains("定制公交") && mine.contains("违章查询") && !mine.contains("停车缴费"));
        // The last entry of the group must be the "全部" entry, after the user's apps.
        assertEquals("全部", mine.get(mine.size() - 1));
    }
}
