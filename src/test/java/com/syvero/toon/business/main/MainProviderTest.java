/*
 * Calls mainProvider routes through AndroidRouter from a plain caller activity and checks what
 * they produce: the intents they start, their extras and flags, whether the caller finishes, and
 * the values they return. It also checks how unknown providers and paths are rejected. Other tests
 * cover the running-task check, the auth-level gate before opening an app, tab switching on a real
 * MainFunctionActivity backed by a local StubServer, and which workbench fragment class SpAPI's
 * index selects. open and started wrap the router call and the caller's recorded intent.
 */
package com.syvero.toon.business.main;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solbeto.router.AndroidRouter;
import com.solbeto.router.Reject;
import android.support.v4.view.ViewPager;

import com.syvero.business.frame.LJWorkBenchHomeFragment;
import com.syvero.toon.R;
import com.syvero.toon.apps.view.AppDisplayActivity;
import com.syvero.toon.business.main.adapter.HomepageBodyAdapter;
import com.syvero.toon.business.workbench.view.BJWorkBenchHomeFragment;
import com.syvero.toon.business.workbench.view.WorkBenchHomeFragment;
import com.syvero.toon.common.utils.SpecialStartActivitiesUtil;
import com.syvero.utils.SpAPI;
import com.syvero.toon.business.main.view.MainFunctionActivity;
import com.syvero.toonauth.authentication.bean.TNPUserNewAuditInfo;
import com.syvero.toonauth.authentication.utils.RealNameAuthUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mainProvider routes through the router and its committed route table. */
@RunWith(RobolectricTestRunner.class)
public class MainProviderTest {
    /**
     * A fresh activity for every test, so started intents and finishing state never come from an
     * earlier test.
     */
    private Activity caller;

    @Before
    public void setUp() {
        caller = Robolectric.setupActivity(Activity.class);
    }

    /**
     * Puts the caller under both "context" and "activity", so a route reading either name gets it,
     * and returns the route's value. The map passed in is changed in place.
     */
    private Object open(String path, Map<String, Object> params) {
        params.put("context", caller);
        params.put("activity", caller);
        return AndroidRouter.open("toon", "mainProvider", path, params).getValue();
    }

    private Intent started() {
        return shadowOf(caller).getNextStartedActivity();
    }

    @Test
    public void routeBindsIntBooleanAndStringArgumentsByName() {
        Map<String, Object> params = new HashMap<>();
        // Values are matched to route arguments by key name. The int index comes back as the
        // indexPage extra, and isClearTask true adds FLAG_ACTIVITY_CLEAR_TASK and finishes the
        // caller.
        params.put("index", 2);
        params.put("feedId", "f1");
        params.put("cardType", "c1");
        params.put("isClearTask", true);
        open("/openMainActivityIsClearTask", params);
        Intent intent = started();
        assertEquals(MainFunctionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("indexPage", -1));
        assertEquals("f1", intent.getStringExtra("feedId"));
        assertEquals("c1", intent.getStringExtra("cardType"));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(caller.isFinishing());
    }

    @Test
    public void missingArgumentsBindAsZeroFalseAndNull() {
        // With an empty map, the int binds as 0, the string as null (so no feedId extra), and the
        // boolean as false, which adds CLEAR_TOP instead.
        open("/openMainActivityIsClearTask", new HashMap<String, Object>());
        Intent intent = started();
        assertEquals(0, intent.getIntExtra("indexPage", -1));
        assertFalse(intent.hasExtra("feedId"));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void indexMinusOneKeepsTheShownTab() {
        Map<String, Object> params = new HashMap<>();
        // An index of -1 leaves out the indexPage extra, so the main screen keeps whichever tab it
        // shows.
        params.put("index", -1);
        open("/openMainActivityForFeedId", params);
        assertFalse(started().hasExtra("indexPage"));
    }

    @Test
    public void openForAnimStartsANewTaskAndFinishesTheGuide() {
        // The bundle is passed whole. The route must start a new task, clear it, and finish the
        // caller.
        Bundle bundle = new Bundle();
        bundle.putInt("indexPage", 0);
        Map<String, Object> params = new HashMap<>();
        params.put("bundle", bundle);
        open("/openMainActivityForAnim", params);
        Intent intent = started();
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(caller.isFinishing());
    }

    @Test
    public void unknownRouteIsRejectedWithoutCrash() {
        // A one-slot array lets the anonymous Reject hand its exception back to the test.
        final Exception[] failure = new Exception[1];
        AndroidRouter.open("toon", "noSuchProvider", "/x").call(new Reject() {
            @Override
            public void call(Exception e) {
                failure[0] = e;
            }
        });
        // An unknown provider goes to Reject with a NotFoundRouter message. An unknown path on a
        // known provider just gives a null value.
        assertTrue(failure[0].getMessage().startsWith("NotFoundRouter"));
        assertNull(AndroidRouter.open("toon", "mainProvider", "/noSuchPath").getValue());
    }

    @Test
    public void isExistMainActivityFollowsTheRunningTasks() {
        // With no running tasks the route returns false. Once the shadow reports a task whose base
        // activity is MainFunctionActivity, it returns true.
        assertEquals(false, open("/isExistMainActivity", new HashMap<String, Object>()));
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(RuntimeEnvironment.getApplication(), MainFunctionActivity.class);
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
        assertEquals(true, open("/isExistMainActivity", new HashMap<String, Object>()));
    }

    @Test
    public void openAppWithAuthLevelChecksTheUsersLevel() {
        Map<String, Object> params = new HashMap<>();
        params.put("jumpURL", "https://app.example/bill?x=1");
        params.put("authLevel", "L3");
        TNPUserNewAuditInfo info = new TNPUserNewAuditInfo();
        info.setCertLevel("L1");
        RealNameAuthUtil.getInstance().saveRealNameInfo(info);
        // The app needs L3 but L1 is saved, so a prompt dialog shows and nothing starts. After L3
        // is saved, the same call starts AppDisplayActivity.
        open("/openAppWithAuthLevel", params);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertNull(started());

        info.setCertLevel("L3");
        RealNameAuthUtil.getInstance().saveRealNameInfo(info);
        open("/openAppWithAuthLevel", params);
        Intent intent = started();
        assertEquals(AppDisplayActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void mainScreenOpensOnItsIndexAndSwitchesTabs() throws Exception {
        StubServer server = StubServer.start(0, "stubs/server/seed.json");
        System.setProperty("toon.server", server.origin());
        try {
            // SpAPI.THIS is shared state. Index 0 selects the BJ workbench, as the last test
            // confirms.
            SpAPI.THIS.setIndex(0);
            MainFunctionActivity main = Robolectric.buildActivity(MainFunctionActivity.class,
                    new Intent().putExtra("indexPage", 1)).setup().get();
            ViewPager pager = (ViewPager) main.findViewById(R.id.main_pager);
            assertEquals(1, pager.getCurrentItem());
            Map<String, Object> params = new HashMap<>();
            params.put("context", main);
            params.put("index", 2);
            // Switching to tab 2 through the route moves the pager at once, and item 2 is the BJ
            // workbench.
            AndroidRouter.open("toon", "mainProvider", "/switchMainActivityForTab", params).call();
            assertEquals(2, pager.getCurrentItem());
            assertTrue(((HomepageBodyAdapter) pager.getAdapter()).getItem(2) instanceof BJWorkBenchHomeFragment);
            params.put("index", 4);
            // Index 4 leaves the pager where it was, on 2.
            AndroidRouter.open("toon", "mainProvider", "/switchMainActivityForTab", params).call();
            assertEquals(2, pager.getCurrentItem());
        } finally {
            server.stop();
            System.clearProperty("toon.server");
        }
    }

    @Test
    public void neighbourhoodHomeChoosesTheLJWorkbench() {
        // Index 1 gives the LJ workbench class and index 0 the BJ one. The test sets the index
        // back to 0 at the end.
        SpAPI.THIS.setIndex(1);
        assertEquals(LJWorkBenchHomeFragment.class,
                SpecialStartActivitiesUtil.getInstance().getCurrentVersionClass(WorkBenchHomeFragment.class));
        SpAPI.THIS.setIndex(0);
        assertEquals(BJWorkBenchHomeFragment.class,
                SpecialStartActivitiesUtil.getInstance().getCurrentVersionClass(WorkBenchHomeFragment.class));
    }
}
