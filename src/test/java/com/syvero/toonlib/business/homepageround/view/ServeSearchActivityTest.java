/*
 * Runs the service search screen against the seeded stub server: a blank keyword, a keyword with
 * matches, a pull-up for more rows and a tap on a result. Setup and teardown start and stop a
 * server for each test and point the app at it through the toon.server property. The search helper
 * types into the search box and fires the keyboard search action, which is how the screen starts a
 * query.
 */
package com.syvero.toonlib.business.homepageround.view;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.syvero.toon.apps.view.AppDisplayActivity;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshBase;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toonlib.R;
import com.syvero.toonlib.db.FirstPageInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import stubserver.StubServer;

import static com.syvero.toonlib.business.homepageround.HomePageTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Service search: a keyword lists the matching seeded services; the next page past the last says "no more". */
@RunWith(RobolectricTestRunner.class)
public class ServeSearchActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, "stubs/server/seed.json");
        System.setProperty("toon.server", server.origin());
        SharedPreferencesUtil.getInstance().putString("userId", "u1");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("toon.server");
    }

    private static void search(ServeSearchActivity activity, String keyword) {
        // The EditText sits inside the searchNode view under the platform id android.R.id.edit.
        EditText input = (EditText) activity.findViewById(R.id.searchNode).findViewById(android.R.id.edit);
        input.setText(keyword);
        // Calling onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchListsMatchesAndTheLastPageSaysNoMore() throws Exception {
        final ServeSearchActivity activity = Robolectric.setupActivity(ServeSearchActivity.class);
        search(activity, "  ");
        // Whitespace-only input is refused with this prompt toast.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        search(activity, "bus");
        final ListView list = ((PullToRefreshBase<ListView>) activity.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        // Results arrive asynchronously; the seed holds three services that match "bus".
        assertTrue(await(() -> list.getAdapter().getCount() == 3));
        for (int i = 0; i < 3; i++) {
            assertTrue(((FirstPageInfo) list.getAdapter().getItem(i)).getAppTitle().contains("公交"));
        }
        // pulling up asks for the rows after the 3 shown: none left
        Method startLoading = PullToRefreshBase.class.getDeclaredMethod("startLoading");
        startLoading.setAccessible(true);
        startLoading.invoke(activity.findViewById(R.id.pullToRefreshListView));
        assertTrue(await(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast())));
        // The empty next page leaves the three shown rows as they were.
        assertEquals(3, list.getAdapter().getCount());

        // a result opens its app
        list.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric only records the started intent, so its target class name is compared.
        assertEquals(AppDisplayActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
