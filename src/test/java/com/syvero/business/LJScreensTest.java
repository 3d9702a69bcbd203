/*
 * Drives the neighbourhood screens under Robolectric against a local stub server loaded from the
 * seed file. The tests check what each screen lists, how its paging grows after a failed load, and
 * which activity each tap starts. Each test gets a fresh server whose origin is published in the
 * "toon.server" system property. Every activity started through start is torn down after its test.
 * Helpers walk the view tree for visible texts and tap targets, and simulate a pull-up drag on a
 * list. They also idle the main looper while requests on other threads finish.
 */
package com.syvero.business;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvero.business.activities.LJActivitiesActivity;
import com.syvero.business.moreapp.LJMoreAppActivity;
import com.syvero.business.moregroup.LJMoreGroupActivity;
import com.syvero.business.newmain.LJHomePageFragment;
import com.syvero.business.talent.LJTalentActivity;
import com.syvero.business.village.LJVillageActivity;
import com.syvero.configs.NetConfig;
import com.syvero.othermodule.OtherModuleActivity;
import com.syvero.toon.R;
import com.syvero.toon.apps.view.AppDisplayActivity;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshRecyclerView;
import com.syvero.toon.common.utils.BJSharedPreferencesUtil;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toon.router.provider.app.OpenAppInfo;
import com.syvero.utils.SpAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The neighbourhood screens against the stub server's seed ("lj").
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class LJScreensTest {
    /**
     * pullUpOffline replaces this field, so tearDown always stops whichever server is current.
     */
    private StubServer server;
    /**
     * Every controller made by start is kept here, so tearDown can close each activity in turn.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The server starts with port 0, and its actual origin is read back from it rather than
        // fixed.
        server = StubServer.start(0, "stubs/server/seed.json");
        System.setProperty("toon.server", server.origin());
        // The token is reset before every test, so a token set in one test never carries into the
        // next.
        NetConfig.Token = "";
    }

    @After
    public void tearDown() {
        // Activities are closed in the order they were started, and all of them before the server
        // stops.
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
        server.stop();
        // The property is cleared so a stopped server's origin does not outlive this test.
        System.clearProperty("toon.server");
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) throws InterruptedException {
        // setup() takes the activity through create, start and resume and makes it visible; the
        // controller is kept so tearDown can close it.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        settle();
        return c.get();
    }

    private static void settle() throws InterruptedException {
        // Forty rounds of idling the main looper, each with a 15 ms sleep, give about 600 ms. In
        // that time requests on other threads can post their results back and have them handled.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(15);
        }
    }

    /**
     * The walk is depth-first with the parent before its children, so texts come out in layout
     * order. Only a TextView's own visibility is checked, so text inside a hidden parent still
     * counts.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        // The loop condition doubles as the type check: for a view that is not a ViewGroup the
        // loop runs zero times.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private static View find(View view, String text) {
        // Returns the first exact match in depth-first order, whether visible or not, and null
        // when no TextView holds that text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static int rows(Activity activity) {
        // A list with no adapter set yet counts as zero rows.
        RecyclerView.Adapter adapter = list(activity).getRefreshableView().getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static PullToRefreshRecyclerView list(Activity activity) {
        // Every list screen in these tests is looked up by this one id, rc_villages.
        return (PullToRefreshRecyclerView) activity.findViewById(R.id.rc_villages);
    }

    /** What a user does at the end of a list: scroll to its bottom and drag it up. */
    private static void pullUp(Activity activity) throws InterruptedException {
        PullToRefreshRecyclerView view = list(activity);
        // The last row is brought into view before the drag, using the row count read from the
        // adapter at this moment.
        view.getRefreshableView().scrollToPosition(rows(activity) - 1);
        settle();
        long t = SystemClock.uptimeMillis();
        // These are finger y positions in pixels, falling from 600 to 100: a 500-pixel upward drag
        // at x = 100.
        int[] ys = {600, 450, 300, 100};
        for (int i = 0; i < ys.length; i++) {
            // The first event is DOWN, the last is UP and the two between are MOVE. Each comes 20
            // ms after the previous one, so the UP is at t + 60.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // All events share downTime t, so they form one gesture.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 100, ys[i], 0));
        }
        settle();
    }

    /** A pull-up while the network is down; then it is back. */
    private void pullUpOffline(Activity activity) throws Exception {
        // Stopping the server makes this pull-up's page request fail. The tests then check that
        // the following pull-up still loads that same page.
        server.stop();
        pullUp(activity);
        // The origin is read again from the new server, since it need not match the old one. The
        // field is replaced so that tearDown stops this server.
        server = StubServer.start(0, "stubs/server/seed.json");
        System.setProperty("toon.server", server.origin());
    }

    private static String started(Activity activity) {
        // Each call takes the next started intent off the shadow's queue, so two calls see two
        // different starts; null means nothing was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void homePageGetsTokenShowsVillageAndChangesVillage() throws Exception {
        // User 10001 is set before the fragment loads, so its first requests run as that user. The
        // test then expects feed id c_100001 to be stored through SpAPI.
        SharedPreferencesUtil.getInstance().putUserId("10001");
        FragmentActivity host = start(FragmentActivity.class, null);
        LJHomePageFragment fragment = new LJHomePageFragment();
        // commitNow attaches the fragment at once, so its view exists for the settle and the
        // lookups that follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        assertEquals("c_100001", SpAPI.THIS.getFeedId());
        List<String> shown = texts(fragment.getView(), new ArrayList<String>());
        assertTrue(shown.toString(), shown.contains("鼓东花园"));
        assertTrue(shown.contains("邻里活动 (9)"));
        // Once data has loaded, the empty view must be hidden.
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.emptyview).getVisibility());

        // The banner's first child is taken as the page container, and that container's first
        // child as the first page.
        ViewGroup bannerPages = (ViewGroup) ((ViewGroup) fragment.getView().findViewById(R.id.banner)).getChildAt(0);
        bannerPages.getChildAt(0).performClick();
        assertEquals(AppDisplayActivity.class.getName(), started(host));
        find(fragment.getView(), "社区公告").performClick();
        assertEquals(AppDisplayActivity.class.getName(), started(host));
        find(fragment.getView(), "更多应用").performClick();
        assertEquals(LJMoreAppActivity.class.getName(), started(host));

        // Tapping change must start LJVillageActivity, passing the current village's groupId
        // gf_v1.
        fragment.getView().findViewById(R.id.change).performClick();
        Intent choose = shadowOf(host).getNextStartedActivity();
        assertEquals(LJVillageActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals("gf_v1", choose.getStringExtra("groupId"));
        // The result is delivered straight to the fragment with request code 112, as if the
        // village screen had returned gf_v3. The fragment must then reload and show that village.
        fragment.onActivityResult(112, Activity.RESULT_OK, new Intent().putExtra("groupId", "gf_v3"));
        settle();
        shown = texts(fragment.getView(), new ArrayList<String>());
        assertTrue(shown.toString(), shown.contains("西湖新村"));
        assertTrue(shown.contains("邻里活动 (8)"));

        // With the server down, choosing gf_v1 again cannot load, and the empty view must become
        // visible.
        server.stop();
        fragment.onActivityResult(112, Activity.RESULT_OK, new Intent().putExtra("groupId", "gf_v1"));
        settle();
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.emptyview).getVisibility());
    }

    @Test
    public void homePageShowsEmptyViewWhenServerIsDown() throws Exception {
        // The server is stopped before any screen starts, so the very first load fails.
        server.stop();
        FragmentActivity host = start(FragmentActivity.class, null);
        LJHomePageFragment fragment = new LJHomePageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.emptyview).getVisibility());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.home_page_list).getVisibility());
    }

    @Test
    public void moreAppsPageToLastAndEmptyPageAndOpenByType() throws Exception {
        LJMoreAppActivity activity = start(LJMoreAppActivity.class, null);
        // The first page holds 20 rows.
        assertEquals(20, rows(activity));
        // A failed page load must not advance paging. After the offline pull, the next pull-up
        // gives 22 rows (20 + 2). One more pull-up leaves 22, so the list has reached its end.
        pullUpOffline(activity);
        pullUp(activity);
        assertEquals(22, rows(activity));
        pullUp(activity);
        assertEquals(22, rows(activity));

        RecyclerView rv = list(activity).getRefreshableView();
        rv.scrollToPosition(0);
        settle();
        ((View) find(rv, "社区公告").getParent()).performClick();
        assertEquals(AppDisplayActivity.class.getName(), started(activity));
        ((View) find(rv, "更多应用").getParent()).performClick();
        assertEquals(LJMoreAppActivity.class.getName(), started(activity));
        // Scrolling toward row 12 makes sure the 二手市场 row is bound before it is searched for.
        rv.scrollToPosition(12);
        settle();
        ((View) find(rv, "二手市场").getParent()).performClick();
        assertEquals(OtherModuleActivity.class.getName(), started(activity));
        // Opening an app must leave the list screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void activitiesPageBySixWithTitleFromExtra() throws Exception {
        LJActivitiesActivity activity = start(LJActivitiesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LJActivitiesActivity.class).putExtra("name", "邻里活动"));
        assertTrue(texts(activity.getWindow().getDecorView(), new ArrayList<String>()).contains("邻里活动"));
        // Pages hold six rows: 6 at first, then 9 after a failed pull-up followed by a successful
        // one.
        assertEquals(6, rows(activity));
        pullUpOffline(activity);
        pullUp(activity);
        assertEquals(9, rows(activity));
    }

    @Test
    public void groupsPageByTenAndShowForumInfos() throws Exception {
        LJMoreGroupActivity activity = start(LJMoreGroupActivity.class, null);
        assertEquals(10, rows(activity));
        // A group row joins its member and post counts in one text line.
        assertTrue(texts(list(activity), new ArrayList<String>()).contains("成员 30 · 帖子 5"));
        pullUpOffline(activity);
        pullUp(activity);
        // Pages hold ten rows: 10 at first, then 12.
        assertEquals(12, rows(activity));
    }

    @Test
    public void talentsPageByTwenty() throws Exception {
        LJTalentActivity activity = start(LJTalentActivity.class, null);
        // Pages hold twenty rows: 20 at first, then 22.
        assertEquals(20, rows(activity));
        pullUpOffline(activity);
        pullUp(activity);
        assertEquals(22, rows(activity));
    }

    @Test
    public void villageNearestFirstAndChosenGroupIdReturned() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Location and phone-state permissions are granted up front through the shadow
        // application.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(26.0935);
        here.setLongitude(119.2930);
        // These coordinates become the GPS last-known location. The test expects rows sorted
        // nearest first, so 西湖新村 (gf_v3) leads even though gf_v1 is passed in.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        LJVillageActivity activity = start(LJVillageActivity.class,
                new Intent(app, LJVillageActivity.class).putExtra("groupId", "gf_v1"));
        assertEquals(5, rows(activity));
        View first = list(activity).getRefreshableView().getChildAt(0);
        assertEquals("西湖新村", ((TextView) first.findViewById(R.id.title)).getText().toString());
        // Tapping a row must finish the screen with RESULT_OK and that row's groupId.
        first.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("gf_v3", shadowOf(activity).getResultIntent().getStringExtra("groupId"));
    }

    @Test
    public void typeOneAppOpensWithItsParametersInTheAddress() throws Exception {
        // The person token set here must appear in the opened app's URL.
        BJSharedPreferencesUtil.getInstance().putPersonToken("pt-10001");
        LJMoreAppActivity activity = start(LJMoreAppActivity.class, null);
        ((View) find(list(activity).getRefreshableView(), "物业报修").getParent()).performClick();
        String url = ((OpenAppInfo) shadowOf(activity).getNextStartedActivity().getSerializableExtra("openAppInfo")).url;
        // The expected form is the app's address with a personToken query and a poi parameter
        // holding a JSON object that starts with device_num. The rest of that object is not
        // checked.
        assertTrue(url, url.matches("https://lj\\.city\\.example/app/201\\?personToken=pt-10001&poi=\\{\"device_num\":.*\\}"));
    }

    @Test
    public void hotGroupOpensTheForumStandInWithItsId() throws Exception {
        FragmentActivity host = start(FragmentActivity.class, null);
        LJHomePageFragment fragment = new LJHomePageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        RecyclerView list = ((PullToRefreshRecyclerView) fragment.getView().findViewById(R.id.home_page_list)).getRefreshableView();
        list.scrollToPosition(4); // village, banner, apps, activities, then the hot groups
        settle();
        // Tapping the hot group must start OtherModuleActivity with the group's module and id.
        find(list, "摄影小组").performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(OtherModuleActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is itself run as an activity, and its visible texts must name
        // forumFeedProvider and forumId g06.
        List<String> shown = texts(start(OtherModuleActivity.class, next).getWindow().getDecorView(), new ArrayList<String>());
        assertTrue(shown.toString(), shown.contains("模块：forumFeedProvider") && shown.contains("forumId：g06"));
    }
}
