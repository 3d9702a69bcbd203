/*
 * Shows the workbench fragment for a seeded user against a local stub server and checks what it
 * displays and what it launches. The open helper writes the user id and person token, clears the
 * cached real-name info and asks SpecialStartActivitiesUtil for the fragment object of the current
 * version. It then attaches the fragment and lets the main looper and background replies settle.
 * texts flattens the view tree into "text|" pieces, and both the content checks and the menu
 * lookup use them. Other tests check that a removed fragment and its card view can be collected,
 * and switch SpAPI's index to get the neighbourhood menu.
 */
package com.syvero.toon.business.workbench;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.syvero.toon.business.workbench.view.BJWorkBenchHomeFragment;
import com.syvero.toon.business.workbench.view.WorkBenchHomeFragment;
import com.syvero.toon.business.workbench.view.WorkBenchMyBillActivity;
import com.syvero.toon.business.workbench.view.WorkBenchMyClertActivity;
import com.syvero.toon.common.utils.BJSharedPreferencesUtil;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toon.common.utils.SpecialStartActivitiesUtil;
import com.syvero.toonauth.authentication.utils.RealNameAuthUtil;
import com.syvero.utils.SpAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.ref.WeakReference;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The workbench tab: the auth card or the un-auth view, the user's cards from the server, the menu. */
@RunWith(RobolectricTestRunner.class)
public class WorkBenchHomeFragmentTest {

    /**
     * Each test gets a fresh server on port 0, seeded from the JSON file. Its origin is set as
     * "toon.server" and cleared in tearDown.
     */
    private StubServer server;
    /**
     * Kept so tests can read the intents the fragment starts from its host.
     */
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, "stubs/server/seed.json");
        System.setProperty("toon.server", server.origin());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("toon.server");
    }

    /**
     * Twenty rounds of idling the main looper and sleeping 50 ms, about one second. This gives
     * replies from other threads time to post back.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Clearing the real-name info first means no earlier test or earlier open leaves auth state
     * behind.
     */
    private WorkBenchHomeFragment open(String userId) throws Exception {
        SharedPreferencesUtil.getInstance().putUserId(userId);
        BJSharedPreferencesUtil.getInstance().putPersonToken("pt-" + userId);
        RealNameAuthUtil.getInstance().removeAuthInfoAndStatus();
        activity = Robolectric.setupActivity(FragmentActivity.class);
        // The object returned depends on the current version. The first test expects
        // BJWorkBenchHomeFragment.
        WorkBenchHomeFragment fragment = (WorkBenchHomeFragment) SpecialStartActivitiesUtil.getInstance()
                .getCurrentVersionObj(WorkBenchHomeFragment.class);
        // commitNow attaches the fragment synchronously, so its view exists before settle runs.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return fragment;
    }

    /**
     * A TextView yields its text plus '|', a group joins its children depth first, and any other
     * view yields "". The '|' marks the end of each label, so a check such as contains("设置|")
     * matches a whole label's ending.
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    private ViewPager pager(WorkBenchHomeFragment fragment) {
        return (ViewPager) fragment.getView().findViewById(com.syvero.toon.R.id.vp_workbench_cards);
    }

    /**
     * Clicks the first grid cell whose texts contain name, passing the index as both position and
     * id. It throws an AssertionError carrying the name when no cell matches.
     */
    private void clickMenu(WorkBenchHomeFragment fragment, String name) {
        AdapterView<?> grid = (AdapterView<?>) fragment.getView().findViewById(com.syvero.toon.R.id.gv_workbench_personal);
        for (int i = 0; i < grid.getCount(); i++) {
            if (texts(grid.getChildAt(i)).contains(name)) {
                grid.performItemClick(grid.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void realNamedUserSeesAuthCardThenCardsAndMenu() throws Exception {
        WorkBenchHomeFragment fragment = open("10002");
        assertTrue(fragment instanceof BJWorkBenchHomeFragment);
        // auth card, the seeded user's three cards, the create page
        assertEquals(5, pager(fragment).getAdapter().getCount());
        String shown = texts(fragment.getView());
        assertTrue(shown, shown.contains("李四|") && shown.contains("身份证号  110101198505060022")
                && shown.contains("性        别  女|"));
        assertTrue(shown, shown.contains("个人资料|") && shown.contains("我的账单|") && shown.contains("设置|"));

        clickMenu(fragment, "我的账单");
        assertEquals(WorkBenchMyBillActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // This real-named user gets the clerk screen directly.
        clickMenu(fragment, "我的办事");
        assertEquals(WorkBenchMyClertActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void removedWorkbenchAndItsAuthCardAreLetGo() throws Exception {
        WorkBenchHomeFragment fragment = open("10002");
        // Weak references let the test see whether the fragment and its card root become
        // collectable once nothing else holds them.
        WeakReference<Object> gone = new WeakReference<Object>(fragment);
        WeakReference<View> card = new WeakReference<>(fragment.getView().findViewById(com.syvero.toon.R.id.sv_root));
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // Without this the test's own local keeps the fragment reachable and the check could never
        // pass.
        fragment = null;
        settle();
        // Up to twenty gc calls 50 ms apart, stopping early once both references have cleared.
        for (int i = 0; i < 20 && (gone.get() != null || card.get() != null); i++) {
            System.gc();
            Thread.sleep(50);
        }
        assertNull(gone.get());
        assertNull(card.get());
    }

    @Test
    public void unAuthedUserSeesAuthEntryAndClerkNeedsLevel() throws Exception {
        WorkBenchHomeFragment fragment = open("10001");
        // Three pages for the unauthenticated user, against five above. The text shows the auth
        // entry and the user's name.
        assertEquals(3, pager(fragment).getAdapter().getCount());
        String shown = texts(fragment.getView());
        assertTrue(shown, shown.contains("立即认证|") && shown.contains("小明|"));

        // Resetting first keeps an earlier dialog from satisfying the check. Here the clerk item
        // shows a dialog instead of starting an activity.
        ShadowDialog.reset();
        clickMenu(fragment, "我的办事");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void neighbourhoodRowsOpenWhatTheyAreNamedAfterTheBJWorkbench() throws Exception {
        // The first open runs at the default index 0. The second, after switching to 1, gives the
        // neighbourhood menu without the personal-data row.
        open("10002");
        SpAPI.THIS.setIndex(1);
        try {
            WorkBenchHomeFragment fragment = open("10002");
            String shown = texts(fragment.getView());
            assertTrue(shown, shown.contains("我的论坛|") && shown.contains("我的门禁|") && !shown.contains("个人资料|"));
            clickMenu(fragment, "我的门禁");
            // The door-access row starts an activity whose "module" extra is doorguardProvider.
            assertEquals("doorguardProvider", shadowOf(activity).getNextStartedActivity().getStringExtra("module"));
        } finally {
            // Restoring index 0 even on failure keeps later tests on the default variant.
            SpAPI.THIS.setIndex(0);
        }
    }
}
