/*
 * Checks the gate in BJAppProvider that compares an app's isAuthentication value with the user's
 * certification level before it starts AppDisplayActivity. userLevel saves a real-name record with
 * a given level, open builds a BJOpenAppInfo and passes it to openAppDisplay, and shownUrl reads
 * the URL back out of the started intent. A null intent means the app was refused, and a showing
 * dialog is then the user's prompt. Other tests cover an offline tap, a missing real-name record
 * and the router path that adds a person token.
 */
package com.syvero.toonlib.hybrid.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.solbeto.router.AndroidRouter;
import com.syvero.toon.apps.view.AppDisplayActivity;
import com.syvero.toon.business.main.view.MainFunctionActivity;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toon.router.provider.app.OpenAppInfo;
import com.syvero.toonauth.authentication.bean.TNPUserNewAuditInfo;
import com.syvero.toonauth.authentication.utils.RealNameAuthUtil;
import com.syvero.toonlib.hybrid.bean.BJOpenAppInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opening an app: the level it needs (0 open, 1 L2 or L3, 2 L3) against the user's level. */
@RunWith(RobolectricTestRunner.class)
public class BJAppProviderTest {
    private Activity activity;

    @Before
    public void setUp() {
        SharedPreferencesUtil.getInstance().putString("userId", "u1");
        // setup() brings the activity to resumed, so the provider can show dialogs on it.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private void userLevel(String level) {
        TNPUserNewAuditInfo info = new TNPUserNewAuditInfo();
        // The level is saved through RealNameAuthUtil, the record these level checks run against.
        info.setCertLevel(level);
        info.setToonNo("100001");
        RealNameAuthUtil.getInstance().saveRealNameInfo(info);
    }

    private Intent open(int isAuthentication, String url) {
        BJOpenAppInfo info = new BJOpenAppInfo();
        info.url = url;
        info.isAuthentication = isAuthentication;
        new BJAppProvider().openAppDisplay(activity, info);
        // Idling the main looper lets posted checks finish before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each open sees only its own
        // start, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String shownUrl(Intent intent) {
        assertEquals(AppDisplayActivity.class.getName(), intent.getComponent().getClassName());
        // The URL travels in the serializable extra "openAppInfo".
        return ((OpenAppInfo) intent.getSerializableExtra("openAppInfo")).url;
    }

    @Test
    public void levelsGateTheApp() {
        userLevel("L1");
        // Level 0 needs no certification, so an L1 user opens it.
        assertEquals("https://bus.city.example/query", shownUrl(open(0, "https://bus.city.example/query")));
        // Level 1 refuses an L1 user: nothing starts and a dialog shows instead.
        assertNull(open(1, "https://bus.city.example/custom"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        assertNull(open(2, "https://gjj.city.example/query"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        userLevel("L2");
        assertEquals("https://bus.city.example/custom", shownUrl(open(1, "https://bus.city.example/custom")));
        // The current dialog is kept so the next assertion can prove that the refusal showed a new
        // one.
        Dialog before = ShadowDialog.getLatestDialog();
        assertNull(open(2, "https://gjj.city.example/query"));
        assertTrue(ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());

        userLevel("L3");
        // L3 passes level 2, the highest one checked.
        assertEquals("https://gjj.city.example/query", shownUrl(open(2, "https://gjj.city.example/query")));
    }

    @Test
    public void anOfflineTapDoesNotLockLaterApps() {
        userLevel("L3");
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the device look offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertNull(open(1, "https://bus.city.example/custom"));
        shadowOf(cm).setActiveNetworkInfo(online);
        // Back online, the same app opens, so the refused tap left nothing that blocks later
        // opens.
        assertEquals("https://bus.city.example/custom", shownUrl(open(1, "https://bus.city.example/custom")));
    }

    @Test
    public void withNoRealNameInfoTheLoadingDialogCloses() {
        // MainFunctionActivity is only built, not set up, and this test saves no real-name record.
        activity = Robolectric.buildActivity(MainFunctionActivity.class).get();
        assertNull(open(1, "https://bus.city.example/custom"));
        // The loading dialog must be closed again even though no record was found.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void homeProviderRouteOpensTheAppWithThePersonToken() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("url", "https://bus.city.example/query");
        map.put("appId", "1001");
        // The map carries the same fields as BJOpenAppInfo, with values passed as Objects.
        map.put("isAuthentication", 0);
        map.put("title", "公交查询");
        HashMap<String, Object> params = new HashMap<>();
        params.put("activity", activity);
        params.put("map", map);
        // The route is addressed by scheme, host and path; the activity and map go in the params.
        AndroidRouter.open("toon", "homeProvider", "/jumpHtml", params).call();
        shadowOf(Looper.getMainLooper()).idle();
        String url = shownUrl(shadowOf(activity).getNextStartedActivity());
        // The person token is added as a query parameter right after the base URL.
        assertTrue(url, url.startsWith("https://bus.city.example/query?personToken="));
    }
}
