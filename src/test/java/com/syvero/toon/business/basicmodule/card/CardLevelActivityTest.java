package com.syvero.toon.business.basicmodule.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvero.toon.R;
import com.syvero.toon.business.basicmodule.card.model.CardModel;
import com.syvero.toon.business.basicmodule.card.view.BJCardPersonInfoActivity;
import com.syvero.toon.business.basicmodule.card.view.CardLevelActivity;
import com.syvero.toon.common.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The card level page: the score, level and progress the server computes from the card's history. */
@RunWith(RobolectricTestRunner.class)
public class CardLevelActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, "stubs/server/seed.json");
        System.setProperty("toon.server", server.origin());
        SharedPreferencesUtil.getInstance().putUserId("10002");
        new CardModel().getMyCards().toBlocking().first();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("toon.server");
    }

    private static Activity open(String feedId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardLevelActivity.class).putExtra("feedId", feedId);
        Activity activity = Robolectric.buildActivity(CardLevelActivity.class, intent).setup().get();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return activity;
    }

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
        assertEquals(5, ((ListView) activity.findViewById(R.id.lv_card_level_record)).getAdapter().getCount());
    }

    @Test
    public void anotherUsersCardShowsNoScore() throws Exception {
        Activity activity = open("c_10001");
        assertEquals("", text(activity, R.id.tv_card_level_points));
        assertEquals("", text(activity, R.id.tv_card_level));
    }

    @Test
    public void cardInfoHidesTheLevelEntry() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BJCardPersonInfoActivity.class).putExtra("feedId", "c_10002");
        Activity activity = Robolectric.buildActivity(BJCardPersonInfoActivity.class, intent).setup().get();
        assertEquals("李四", text(activity, R.id.tv_card_title));
        assertTrue(activity.findViewById(R.id.rl_card_level).getVisibility() != android.view.View.VISIBLE);
    }
}
