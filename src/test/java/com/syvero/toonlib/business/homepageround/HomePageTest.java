/*
 * Hosts the home page fragment in a plain FragmentActivity against the stub server and checks what
 * it shows and what it opens. It covers the seeded groups, headlines and weather, the effects of
 * scrolling, the city chip's bus event, taps on tiles, banner and notices, pull-to-refresh,
 * per-user caching and the offline fallback. showHomePage adds the fragment and waits until the
 * seeded bus-query tile is shown, and each test starts from there. Views are located by recursive
 * walks that count only shown views. Time is advanced by idling the main looper, either repeatedly
 * with real sleeps in await or by a fixed virtual duration with idleFor. Items that open are read
 * from the OpenAppInfo in the next started intent.
 */
package com.syvero.toonlib.business.homepageround;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeView;
import com.syvero.toon.apps.view.AppDisplayActivity;
import com.syvero.toon.common.base.RxBus;
import com.syvero.toon.router.provider.app.OpenAppInfo;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toonlib.R;
import com.syvero.toonlib.business.homepageround.util.CommonUtil;
import com.syvero.toonlib.business.homepageround.util.HomePreferencesUtil;
import com.syvero.toonlib.business.homepageround.view.CustomHomePageFragment;
import com.syvero.toonlib.business.homepageround.models.CustomHomePageModel;
import com.syvero.toonlib.business.homepageround.widget.HomepageBanner;
import com.syvero.toonlib.business.homepageround.widget.HomepageCusPtrClassicFrameLayout;
import com.syvero.toonlib.db.FirstPageInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import rx.functions.Action1;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page as the main screen shows it: page 0, loaded from the stub server when shown. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, "stubs/server/seed.json");
        System.setProperty("toon.server", server.origin());
        // User u1 is stored before the page loads; the caching test switches away from this user
        // and back.
        SharedPreferencesUtil.getInstance().putString("userId", "u1");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("toon.server");
    }

    public static boolean await(Callable<Boolean> done) throws Exception {
        // Up to 100 rounds of 50 ms (about 5 s). Idling before each check lets posted results
        // land. Unlike the waits in the other tests, this one returns false on timeout so the
        // caller can assert on it.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    public static List<String> texts(View view, List<String> out) {
        // isShown leaves out views that are gone, invisible or inside a hidden parent, so hidden
        // texts cannot satisfy a containsAll check.
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    static FragmentActivity showHomePage() throws Exception {
        final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view exists before polling starts.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new CustomHomePageFragment()).commitNow();
        boolean loaded = await(() -> texts(activity.getWindow().getDecorView(), new ArrayList<>()).contains("公交查询"));
        // On failure, the message lists every text that is shown.
        assertTrue(texts(activity.getWindow().getDecorView(), new ArrayList<>()).toString(), loaded);
        return activity;
    }

    @Test
    public void shownPageLoadsGroupsHeadlinesHintAndWeather() throws Exception {
        FragmentActivity activity = showHomePage();
        View root = activity.getWindow().getDecorView();
        List<String> shown = texts(root, new ArrayList<>());
        // the seeded default menu in "my apps", its "all" tile, a two-column group, the headlines
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("公交查询", "地铁线路", "全部", "政务",
                "鼓楼区新开通三条公交线路", "专题：城市更新进行时", "搜索公交、缴费、办事服务", "26°", "多云", "不限行")));
        // seeded weather 2001 (overcast): the clouds show over the cloudy background
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_yun_left).getVisibility());
        // Writes a PNG only when the png system property names a path.
        saveScreen(root);
        // scrolling the list fades the search bar in and brings the later groups on screen
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.mc_hplist);
        // A 50 px scroll is already enough for the search bar background to pass half opacity.
        list.scrollBy(0, 50);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.searh_rl_bg).getAlpha() > 0.5f);
        // A further 800 px brings the later groups into view, where isShown lets their texts be
        // collected.
        list.scrollBy(0, 800);
        shadowOf(Looper.getMainLooper()).idle();
        shown = texts(root, new ArrayList<>());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("便民出行", "定制公交")));
    }

    static void saveScreen(View root) throws Exception {
        if (System.getProperty("png") != null) {
            // The bitmap takes the root's laid-out size; createBitmap rejects a width or height of
            // 0, so the root must already be laid out.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(System.getProperty("png"))) {
                // PNG is lossless, so the quality argument has no effect here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    @Test
    public void cityChipAsksForTheNeighbourhoodPage() throws Exception {
        FragmentActivity activity = showHomePage();
        final List<String> actions = new ArrayList<>();
        // The subscription is made before the click so the posted Intent is captured; only its
        // action is kept.
        RxBus.getInstance().toObservable(Intent.class).subscribe(new Action1<Intent>() {
            @Override
            public void call(Intent intent) {
                actions.add(intent.getAction());
            }
        });
        activity.findViewById(R.id.choose_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // If nothing was posted, get(0) throws instead of failing the assert.
        assertEquals("HOMEPAGE_CHANGE_TO_LINJU", actions.get(0));
    }

    static <T extends View> T find(View view, Class<T> type) {
        // Returns the first shown match in depth-first pre-order; a match that is not shown is
        // skipped, but its children are still searched.
        if (type.isInstance(view) && view.isShown()) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String openedUrl(FragmentActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Consumes the next started intent, requires it to target AppDisplayActivity, and returns
        // the url carried in its openAppInfo extra.
        assertEquals(AppDisplayActivity.class.getName(), next.getComponent().getClassName());
        return ((OpenAppInfo) next.getSerializableExtra("openAppInfo")).url;
    }

    @Test
    public void tilesBannerAndMarqueesOpenTheirItems() throws Exception {
        FragmentActivity activity = showHomePage();
        View root = activity.getWindow().getDecorView();
        root.dispatchWindowVisibilityChanged(View.VISIBLE); // the stand-in phone leaves the window's visibility unset
        ((View) withText(root, "公交查询").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(openedUrl(activity).startsWith("https://bus.city.example/query"));

        // the headlines: two per page, the pages turn
        MarqueeView headlines = find(root, MarqueeView.class);
        // Two headlines are laid out per page; after 4 s of virtual time the marquee must have
        // turned to its second child.
        assertEquals(2, headlines.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, headlines.getDisplayedChild());

        // the banner turns every 3 s; a tap opens that page's app (the third: 社区活动)
        ((RecyclerView) activity.findViewById(R.id.mc_hplist)).scrollBy(0, 250);
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = find(find(root, HomepageBanner.class), ViewPager.class);
        assertEquals(0, pages.getCurrentItem());
        // At one turn every 3 s, 6100 ms covers the turns at 3000 and 6000 ms, which takes page 0
        // to page 2 with 100 ms to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6100));
        assertEquals(2, pages.getCurrentItem());
        // Taps the pager's last child, which the test takes to be the page shown after two turns.
        pages.getChildAt(pages.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The banner's app URL must carry the personToken query parameter, as the rolling notice's
        // URL does below.
        assertTrue(openedUrl(activity).startsWith("https://community.city.example/events?personToken="));

        // the rolling notices open their URL
        ((RecyclerView) activity.findViewById(R.id.mc_hplist)).scrollBy(0, 800);
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) withText(root, "本周六社区义诊活动开始报名").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(openedUrl(activity).startsWith("https://community.city.example/events/1?personToken="));
    }

    @Test
    public void pullToRefreshReloadsFromTheServer() throws Exception {
        final FragmentActivity activity = showHomePage();
        List<FirstPageInfo> menu = new ArrayList<>();
        FirstPageInfo fund = new FirstPageInfo();
        fund.setId(5L);
        menu.add(fund);
        // Replaces the server's saved menu with a single entry of id 5, blocking until the upload
        // is answered.
        new CustomHomePageModel().uploadSelfMenu(menu).toBlocking().first();
        ((HomepageCusPtrClassicFrameLayout) activity.findViewById(R.id.rotate_header_web_view_frame)).autoRefresh();
        assertTrue(await(() -> texts(activity.getWindow().getDecorView(), new ArrayList<>()).contains("公积金查询")));
        // The seeded metro tile must be gone, so the refresh replaces the menu rather than merging
        // it.
        assertTrue(!texts(activity.getWindow().getDecorView(), new ArrayList<>()).contains("地铁线路"));
    }

    @Test
    public void cachedPageAndTimeStampStayWithTheirUser() throws Exception {
        showHomePage();
        // The timestamp is set while u1 is the current user.
        CommonUtil.getInstance().setHomePageTimeStamp("1");
        SharedPreferencesUtil.getInstance().putUserId("u2");
        // After switching to u2, both the cached apps and the timestamp read null, because u2 has
        // stored neither.
        assertNull(HomePreferencesUtil.getInstance().getHomeApps());
        assertNull(CommonUtil.getInstance().getHomePageTimeStamp());
        SharedPreferencesUtil.getInstance().putUserId("u1");
        // Switching back to u1 brings back its own value, "1".
        assertEquals("1", CommonUtil.getInstance().getHomePageTimeStamp());
    }

    @Test
    public void offlineThePageShowsWhatTheLastLoadCached() throws Exception {
        FragmentActivity online = showHomePage();
        ConnectivityManager cm = (ConnectivityManager) online.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, and stopping the server means no
        // request can succeed either.
        shadowOf(cm).setActiveNetworkInfo(null);
        server.stop();
        // A second page loaded while offline must show the network error toast and still display a
        // headline cached by the first load.
        final FragmentActivity offline = showHomePage();
        assertEquals(offline.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
        assertTrue(texts(offline.getWindow().getDecorView(), new ArrayList<>()).contains("鼓楼区新开通三条公交线路"));
    }
}
