/*
 * Runs the card screens against a local StubServer, with user 10002 signed in and that user's
 * cards fetched in setUp. open builds CardLevelActivity for a feed id and lets its requests finish
 * by idling the main looper. The tests check the level page's name, level, points, progress bar
 * and record list for the user's own card, and that another user's card shows no score. They also
 * check the BJ variants of the card info, card creation and staff info screens, creating a first
 * card for a user who has none, and the add-friends link.
 */
package com.syvero.toon.business.basicmodule.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvero.relationship.view.BJFriendAddActivity;
import com.syvero.toon.R;
import com.syvero.toon.business.basicmodule.card.model.CardModel;
import com.syvero.toon.business.basicmodule.card.view.BJCardPersonInfoActivity;
import com.syvero.toon.business.basicmodule.card.view.BJCreateCardNewActivity;
import com.syvero.toon.business.basicmodule.card.view.CardLevelActivity;
import com.syvero.toon.business.company.view.BJNewStaffMoreInfoActivity;
import com.syvero.toon.business.frame.view.FrameActivity;
import com.syvero.toon.business.main.view.MainFunctionActivity;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toon.router.provider.feed.TNPFeed;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The card level page from the card's score history; the card screens with the BJ changes. */
@RunWith(RobolectricTestRunner.class)
public class CardLevelActivityTest {

    /**
     * The server is started fresh for each test and stopped after it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, "stubs/server/seed.json");
        System.setProperty("toon.server", server.origin());
        SharedPreferencesUtil.getInstance().putUserId("10002");
        // Blocks until the signed-in user's cards have been fetched through CardModel, so the
        // screens start with those cards already loaded.
        new CardModel().getMyCards().toBlocking().first();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("toon.server");
    }

    private static Activity open(String feedId) throws InterruptedException {
        // The level screen is told which card to show through the feedId extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardLevelActivity.class).putExtra("feedId", feedId);
        Activity activity = Robolectric.buildActivity(CardLevelActivity.class, intent).setup().get();
        // This is a fixed wait of 20 rounds of idle plus 50 ms (about 1 s), with no early exit.
        // Anything that answers later than that is not yet shown when the assertions run.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return activity;
    }

    /**
     * Reads the shown text of a view by id. A missing id or a view that is not a TextView makes
     * this throw instead of returning text.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSeededScoreWithinItsLevel() throws Exception {
        Activity activity = open("c_10002");
        assertEquals("李四", text(activity, R.id.tv_card_level_name));
        assertEquals("LV2", text(activity, R.id.tv_card_level));
        assertEquals("当前积分：150", text(activity, R.id.tv_card_level_points));
        // 150 in the band 100..300
        assertEquals(250, ((ProgressBar) activity.findViewById(R.id.pb_card_level)).getProgress());
        // The seeded score history for this card gives five records in the list.
        assertEquals(5, ((ListView) activity.findViewById(R.id.lv_card_level_record)).getAdapter().getCount());
    }

    @Test
    public void anotherUsersCardShowsNoScore() throws Exception {
        // c_10001 is not the signed-in user's card, so its points and level fields stay empty.
        Activity activity = open("c_10001");
        assertEquals("", text(activity, R.id.tv_card_level_points));
        assertEquals("", text(activity, R.id.tv_card_level));
    }

    @Test
    public void cardScreensOpenWithTheirChanges() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BJCardPersonInfoActivity.class).putExtra("feedId", "c_10002");
        Activity info = Robolectric.buildActivity(BJCardPersonInfoActivity.class, intent).setup().get();
        assertEquals("李四", text(info, R.id.tv_card_title));
        // The BJ card info screen shows the title but hides the level row.
        assertEquals(View.GONE, info.findViewById(R.id.rl_card_level).getVisibility());

        Activity create = Robolectric.setupActivity(BJCreateCardNewActivity.class);
        // Opened without extras, the create screen starts with its subtitle already filled in.
        assertEquals("我爱福州", text(create, R.id.et_create_card_subtitle));

        intent = new Intent(RuntimeEnvironment.getApplication(), FrameActivity.class).putExtra("feedId", "s_20001");
        Activity frame = Robolectric.buildActivity(FrameActivity.class, intent).setup().get();
        // Clicking more on the organisation's frame (feed s_20001) must start the BJ staff info
        // screen. That screen is then built from the recorded intent and keeps its level row
        // hidden.
        frame.findViewById(R.id.tv_frame_more).performClick();
        Intent next = shadowOf(frame).getNextStartedActivity();
        assertEquals(BJNewStaffMoreInfoActivity.class.getName(), next.getComponent().getClassName());
        Activity staff = Robolectric.buildActivity(BJNewStaffMoreInfoActivity.class, next).setup().get();
        assertEquals("鼓楼科技有限公司", text(staff, R.id.tv_staff_company));
        assertEquals(View.GONE, staff.findViewById(R.id.rl_staff_level).getVisibility());
    }

    @Test
    public void aUserWithNoCardCreatesOneAndEntersTheMainScreen() throws Exception {
        // Switches to user 10004 after setUp fetched 10002's cards. This user has no card, and
        // enterType "0" is passed to the create screen.
        SharedPreferencesUtil.getInstance().putUserId("10004");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BJCreateCardNewActivity.class).putExtra("enterType", "0");
        Activity create = Robolectric.buildActivity(BJCreateCardNewActivity.class, intent).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the word, ignoring case, so
        // several views can match. The last match is taken, and the next line checks that its text
        // is exactly the button label.
        create.getWindow().getDecorView().findViewsWithText(found, "创建", View.FIND_VIEWS_WITH_TEXT);
        View button = found.get(found.size() - 1);
        assertEquals("创建", ((TextView) button).getText().toString());
        button.performClick();
        // With an empty title, a click only shows the name prompt toast and starts nothing.
        assertEquals("请输入名片名称", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(create).getNextStartedActivity());

        ((EditText) create.findViewById(R.id.et_create_card_title)).setText("王五");
        button.performClick();
        Intent next = null;
        // Polls up to 200 times, idling the looper and sleeping 20 ms each round (about 4 s),
        // until the create screen starts its next activity.
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            next = shadowOf(create).getNextStartedActivity();
        }
        assertEquals(MainFunctionActivity.class.getName(), next.getComponent().getClassName());
        // The new card must be the first stored card for 10004 and carry the typed title.
        TNPFeed card = new CardModel().getLocalMyCards().get(0);
        assertEquals("王五", card.getTitle());
        // The fresh card's total score, asked for as user 10004, is "10".
        assertEquals("10", new CardModel().getCardScoreInfo(card.getFeedId(), "10004").toBlocking().first().getCardTotalScore());
    }

    @Test
    public void addFriendsOpensTheFriendAddScreen() throws Exception {
        Activity activity = open("c_10002");
        // The friends link on the level page starts the friend-add screen.
        activity.findViewById(R.id.tv_card_level_friends).performClick();
        assertEquals(BJFriendAddActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
