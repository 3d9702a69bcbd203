/*
 * Runs two headline screens under Robolectric against a local StubServer that each test starts
 * from the seed file and points the app at through the toon.server property. The detail test calls
 * the interactProvider route from a plain caller activity and builds NewsDetailActivity from the
 * intent the caller recorded. It then clicks like and send and checks the shown counts. The tab
 * test opens the main screen, clicks the headline row's icon to reach the headline tab, and checks
 * that a row click starts the detail screen with that row's content id.
 */
package com.syvero.interact.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solbeto.router.AndroidRouter;
import com.syvero.toon.R;
import com.syvero.toon.business.main.view.MainFunctionActivity;
import com.syvero.toon.common.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

import static com.syvero.toonlib.business.homepageround.HomePageTest.await;
import static com.syvero.toonlib.business.homepageround.HomePageTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The headlines: a headline's detail through the interactProvider route, and the main screen's headline tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class InteractScreensTest {
    /**
     * A new server is started for every test and stopped after it, so likes and comments made in
     * one test don't carry into the next.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, "stubs/server/seed.json");
        // The app reaches the server only through this property, so it has to be set before any
        // screen or request is built.
        System.setProperty("toon.server", server.origin());
        // The signed-in user id is stored before any screen exists, so every request the screens
        // make is for this user.
        SharedPreferencesUtil.getInstance().putUserId("10002");
    }

    @After
    public void tearDown() {
        // Stopping the server and clearing the property keeps later test classes from sending
        // requests to a server that is already shut down.
        server.stop();
        System.clearProperty("toon.server");
    }

    /**
     * Polls through await until every given string is among the texts gathered from the whole
     * window. containsAll ignores order and extra texts, so a screen that shows more than the list
     * still passes.
     */
    private static boolean shows(Activity activity, String... shown) throws Exception {
        return await(() -> texts(activity.getWindow().getDecorView(), new ArrayList<>()).containsAll(Arrays.asList(shown)));
    }

    @Test
    public void detailRouteShowsTheNewsAndCountsLikesAndComments() throws Exception {
        Activity caller = Robolectric.setupActivity(Activity.class);
        Map<String, Object> params = new HashMap<>();
        params.put("activity", caller);
        params.put("contentId", "c1001");
        // The route only starts an activity from the caller, which Robolectric records instead of
        // launching, so the next line builds the detail screen by hand from that recorded intent.
        AndroidRouter.open("toon", "interactProvider", "/openNewsDetail", params).call();
        Activity detail = Robolectric.buildActivity(NewsDetailActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        assertTrue(shows(detail, "鼓楼区新开通三条公交线路", "新开通的三条公交线路下周一起运营，连通东街口、五四路和屏山。",
                "赞 0", "点赞", "评论 0"));

        // Liking is expected to raise the count from 0 to 1 and to switch the button label to its
        // undo form.
        detail.findViewById(R.id.news_like).performClick();
        assertTrue(shows(detail, "赞 1", "取消点赞"));
        ((TextView) detail.findViewById(R.id.news_comment_input)).setText("方便多了");
        // Sends the text typed into the input. The count and the comment itself must then both
        // show up in the window.
        detail.findViewById(R.id.news_comment_send).performClick();
        assertTrue(shows(detail, "评论 1", "方便多了"));
        // the server refuses an empty comment; the count stays
        detail.findViewById(R.id.news_comment_send).performClick();
        // The refusal arrives as a toast once the reply comes back, so the toast text is polled
        // rather than read once.
        assertTrue(await(() -> "参数不正确".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(shows(detail, "评论 1"));
    }

    @Test
    public void headlineIconOpensTheHeadlineTabWhoseRowsOpenTheDetail() throws Exception {
        MainFunctionActivity main = Robolectric.buildActivity(MainFunctionActivity.class).setup().get();
        // the home page's headline row: its icon
        assertTrue(await(() -> main.findViewById(R.id.switcher) != null));
        ((View) main.findViewById(R.id.switcher).getParent()).findViewById(R.id.iv_icon).performClick();
        // The pager is read right after the click without waiting, so the tab switch to page 3 has
        // to happen synchronously.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.main_pager)).getCurrentItem());
        assertTrue(shows(main, "资讯", "身边事", "话题", "专题", "鼓楼区新增三处口袋公园", "鼓楼区新开通三条公交线路"));

        ListView list = (ListView) main.findViewById(R.id.interact_list);
        // Clicks the first visible row at position 0. The started intent must name the detail
        // screen and carry that row's seeded content id, n1001.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("n1001", next.getStringExtra("contentId"));
    }
}
