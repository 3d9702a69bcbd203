/*
 * Calls the interact models directly against the stub server and blocks on each Observable they
 * return. The areas covered are news listing and detail, likes and their counts, and comments and
 * who may delete them. Things added and deleted, specials, and sharing are covered too. await and
 * error subscribe a TestSubscriber and wait for the terminal event, returning the first item or
 * the first error as an RxError. Several tests change server state and then read it back, so each
 * step relies on the call before it having finished.
 */
package com.syvero.interact.model;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.syvero.interact.bean.AddCommentInput;
import com.syvero.interact.bean.AddCommentResult;
import com.syvero.interact.bean.DoLikeBean;
import com.syvero.interact.bean.DoLikeInput;
import com.syvero.interact.bean.FavourInput;
import com.syvero.interact.bean.GetLikeCommentInput;
import com.syvero.interact.bean.InteractCommentInput;
import com.syvero.interact.bean.InteractCommentResult;
import com.syvero.interact.bean.InteractMainListInput;
import com.syvero.interact.bean.InteractMainTabInput;
import com.syvero.interact.bean.NewsDetailInput;
import com.syvero.interact.bean.NewsDetailResult;
import com.syvero.interact.bean.SpecialBean;
import com.syvero.interact.bean.SpecialInput;
import com.syvero.interact.bean.ThingAddInput;
import com.syvero.interact.bean.ThingDeleteInput;
import com.syvero.interact.bean.ThingsDetailInput;
import com.syvero.interact.bean.ThingsDetailResult;
import com.syvero.interact.trends.bean.CommentDeleteInput;
import com.syvero.interact.trends.bean.TrendsContentListBean;
import com.syvero.toon.common.exception.RxError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.observers.TestSubscriber;
import rx.subscriptions.CompositeSubscription;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InteractModelsTest {

    /**
     * A fresh server comes from the seed before each test, so state changed by one test does not
     * reach the next.
     */
    private StubServer server;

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
     * Fails the test on any error and returns only the first item. An Observable that completes
     * without items throws IndexOutOfBoundsException here.
     */
    private static <T> T await(Observable<T> observable) throws InterruptedException {
        TestSubscriber<T> s = new TestSubscriber<>();
        observable.subscribe(s);
        s.awaitTerminalEvent();
        s.assertNoErrors();
        return s.getOnNextEvents().get(0);
    }

    /**
     * The cast expects the models to report failures as RxError; any other Throwable ends in a
     * ClassCastException.
     */
    private static RxError error(Observable<?> observable) {
        TestSubscriber<Object> s = new TestSubscriber<>();
        observable.subscribe(s);
        s.awaitTerminalEvent();
        return (RxError) s.getOnErrorEvents().get(0);
    }

    /**
     * Asks for the counts of one object as one user, and checks that the server answered for that
     * same object.
     */
    private static DoLikeBean counts(String objId, String userId) throws InterruptedException {
        GetLikeCommentInput input = new GetLikeCommentInput();
        input.setObjIds(Collections.singletonList(objId));
        input.setUserId(userId);
        List<DoLikeBean> list = await(new NewsModel().getLikeCommentNumList(input));
        assertEquals(objId, list.get(0).getObjId());
        return list.get(0);
    }

    @Test
    public void newsListIsNewestFirstAndDetailContentIsParsed() throws Exception {
        InteractMainListInput input = new InteractMainListInput();
        input.setTabCode("news");
        // With page size 2, total still reports all 5 items while the list holds only the first
        // two, n1001 then n1002.
        input.setPageSize(2);
        TrendsContentListBean page = await(new NewsModel().getInteractList(input));
        assertEquals(5, page.getTotal());
        assertEquals("n1001", page.getList().get(0).getContentId());
        assertEquals("n1002", page.getList().get(1).getContentId());

        NewsDetailInput detail = new NewsDetailInput();
        detail.setContentId("n1001");
        NewsDetailResult result = await(new NewsModel().getNewsDetailById(detail));
        assertEquals("鼓楼区新增三处口袋公园", result.getTitle());
        // The detail content is parsed into three typed parts; the second is an image whose
        // content is its URL.
        assertEquals(3, result.getDetailContentList().size());
        assertEquals("image", result.getDetailContentList().get(1).getType());
        assertEquals("https://img.interact.platform.example/n1001.png", result.getDetailContentList().get(1).getContent());
    }

    @Test
    public void aLikeIsCountedByTheNextCountCallAndCancelTakesItBack() throws Exception {
        // The seed starts n1001 at one like. Liking with second argument 0 raises it to 2. The
        // count call then reports status 1 for user 10001.
        assertEquals(1, counts("n1001", "10001").getLikeCount());
        DoLikeInput like = new DoLikeInput();
        like.setObjId("n1001");
        like.setTabCode("news");
        like.setUserId("10001");
        assertEquals(2, await(new DoLikeModel().doLikeAndCancel(like, 0)).getLikeCount());

        DoLikeBean after = counts("n1001", "10001");
        assertEquals(2, after.getLikeCount());
        assertEquals(1, after.getLikeStatus());
        FavourInput favour = new FavourInput();
        favour.setObjId("n1001");
        // The like total must agree with the count call.
        assertEquals(2, await(new InteractModel().getLikeTotal(favour)).getLikeTotal());

        // Second argument 1 cancels the like, so the status goes back to 0 and the count back to
        // 1.
        await(new DoLikeModel().doLikeAndCancel(like, 1));
        assertEquals(0, counts("n1001", "10001").getLikeStatus());
        assertEquals(1, counts("n1001", "10001").getLikeCount());
    }

    @Test
    public void commentsAreAddedListedAndOnlyTheirWriterDeletesThem() throws Exception {
        // The tab list must hold four tabs.
        assertEquals(4, await(new InteractModel().getInteractTabs(new InteractMainTabInput())).getTabs().size());
        AddCommentInput add = new AddCommentInput();
        add.setObjId("n1001");
        add.setTabCode("news");
        add.setUserId("10001");
        add.setContent("好消息");
        AddCommentResult added = await(new InteractModel().addComment(add));
        // The seed has one comment on n1001, so the new one makes 2, both in the add result and in
        // the counts.
        assertEquals(2, added.getCommentCount());
        assertEquals(2, counts("n1001", "10001").getCommentCount());

        InteractCommentInput list = new InteractCommentInput();
        list.setObjId("n1001");
        InteractCommentResult comments = await(new InteractModel().getCommentList(list));
        assertEquals(2, comments.getTotal());
        // The newest comment comes first.
        assertEquals("好消息", comments.getList().get(0).getContent());

        CommentDeleteInput delete = new CommentDeleteInput();
        delete.setCommentId(added.getCommentId());
        delete.setUserId("10002");
        // A delete by another user must fail with errorType 1 and code 10003. The writer's own
        // delete then brings the count down to 1.
        RxError e = error(new InteractModel().deleteComment(delete));
        assertEquals(1, e.errorType);
        assertEquals(10003, e.errorCode);
        delete.setUserId("10001");
        assertEquals(1, await(new InteractModel().deleteComment(delete)).getCommentCount());
    }

    @Test
    public void aThingIsAddedReadWithItsPartsAndDeletedThenItsDetailFails() throws Exception {
        ThingAddInput add = new ThingAddInput();
        add.setUserId("10001");
        add.setFeedId("c_10001");
        add.setTitle("楼下路灯坏了");
        // The detail content is sent as a JSON array string of typed parts, and is read back as a
        // list in the same order.
        add.setDetailContent("[{\"type\":\"text\",\"content\":\"已报修\"},{\"type\":\"image\",\"content\":\"https://img.example/1.png\"}]");
        String id = await(new AroundModel().addThing(add)).getContentId();

        ThingsDetailInput detail = new ThingsDetailInput();
        detail.setContentId(id);
        ThingsDetailResult result = await(new AroundModel().getThingsDetailById(detail));
        assertEquals("楼下路灯坏了", result.getTitle());
        assertEquals("已报修", result.getDetailContentList().get(0).getContent());
        assertEquals("image", result.getDetailContentList().get(1).getType());

        ThingDeleteInput delete = new ThingDeleteInput();
        delete.setContentId(id);
        delete.setUserId("10001");
        assertEquals(id, await(new AroundModel().deleteThing(delete)).getContentId());
        // Once deleted, the thing's detail call fails with type 1, code 10001 and the message
        // 内容不存在.
        RxError e = error(new AroundModel().getThingsDetailById(detail));
        assertEquals(1, e.errorType);
        assertEquals(10001, e.errorCode);
        assertEquals("内容不存在", e.errorMsg);
    }

    @Test
    public void aSpecialListsItsNews() throws Exception {
        SpecialInput input = new SpecialInput();
        input.setSpecialId("sp01");
        SpecialBean special = await(new SpecialModel().getSpecialList(input));
        assertEquals("垃圾分类专题", special.getTitle());
        // The special lists two news items, n1002 then n1003.
        assertEquals(2, special.getTotal());
        assertEquals("n1002", special.getList().get(0).getContentId());
        assertEquals("n1003", special.getList().get(1).getContentId());
    }

    @Test
    public void shareOpensTheChooserWithTheServersLinkAndFreesTheButton() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View button = new View(activity);
        button.setClickable(true);
        new ShareModel().share(new CompositeSubscription(), activity, button, "n1001", "news",
                Collections.singletonMap("from", "home"));
        // share makes the button unclickable at once, before the server has answered.
        assertFalse(button.isClickable());
        Intent chooser = null;
        // Polls up to 500 times, each round idling the looper and sleeping 10 ms, until a chooser
        // is started.
        for (int i = 0; i < 500 && chooser == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            chooser = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(10);
        }
        // The chooser wraps the send intent. Its text is the news title, a newline, then the
        // server's share link with the extra map as its query.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("鼓楼区新增三处口袋公园\nhttps://api.interact.platform.example/share/news/n1001?from=home",
                send.getStringExtra(Intent.EXTRA_TEXT));
        // The button is clickable again once sharing is done.
        assertTrue(button.isClickable());
    }
}
