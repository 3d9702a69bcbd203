/*
 * Tests the settings screens against the stub server: the real-name status row, the screen each
 * row opens, the refresh after an auth event, and the about and account screens. openSettings
 * stores a user id, mobile and person token, clears saved auth info, opens settings through the
 * userProvider route and lets pending loads finish with settle. texts flattens a view tree into
 * its visible strings, each followed by "|", and clickRow taps the list row whose text begins with
 * a given name. The stub answers according to the person token, so changing the token changes
 * which user the server answers for.
 */
package com.syvero.user.setting;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.syvero.toon.common.base.RxBus;
import com.syvero.toon.router.provider.app.OpenAppInfo;
import com.syvero.toon.common.utils.BJSharedPreferencesUtil;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toonauth.authentication.rxevent.RefreshAuthStatueEvent;
import com.syvero.toonauth.authentication.utils.RealNameAuthUtil;
import com.syvero.toonauth.authentication.view.AuthLevelActivity;
import com.syvero.toonauth.authentication.view.AuthenticationIntroduceActivity;
import com.syvero.user.setting.view.AccountSettingActivity;
import com.syvero.user.setting.view.BJAboutToonActivity;
import com.syvero.user.setting.view.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import com.solbeto.router.AndroidRouter;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: the real-name status from the server, the items' screens, the refresh after an auth change; about. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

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

    public static void settle() throws InterruptedException {
        // Twenty rounds of idling plus a 50 ms sleep, about a second, let replies from the server
        // thread be posted and handled.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    public static String texts(View view) {
        // A TextView ends the recursion, and the "|" after each text keeps neighbours apart, so
        // "实名认证|已认证|" means a label view followed by a status view.
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder out = new StringBuilder();
        // A view that is not a ViewGroup fails the loop condition at once and contributes an empty
        // string.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    private static ListView list(View root) {
        // Depth-first search that returns the first ListView found, or null if there is none.
        if (root instanceof ListView) return (ListView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            ListView found = list(((ViewGroup) root).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static Intent clickRow(FragmentActivity activity, String name) {
        ListView listView = list(activity.getWindow().getDecorView());
        // Only rows laid out as children are searched; if no row matches, an AssertionError
        // carrying the name is thrown.
        for (int i = 0; i < listView.getChildCount(); i++) {
            if (texts(listView.getChildAt(i)).startsWith(name + "|")) {
                // The row index is passed as both the position and the id.
                listView.performItemClick(listView.getChildAt(i), i, i);
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        throw new AssertionError(name);
    }

    private static String urlOf(Intent web) {
        return ((OpenAppInfo) web.getSerializableExtra("openAppInfo")).url;
    }

    private FragmentActivity openSettings(String userId) throws Exception {
        SharedPreferencesUtil.getInstance().putUserId(userId);
        // The mobile is "1380000" plus the id without its first character, so 10002 gives
        // 13800000002.
        SharedPreferencesUtil.getInstance().putMobile("1380000" + userId.substring(1));
        BJSharedPreferencesUtil.getInstance().putPersonToken("pt-" + userId);
        // Removing saved auth info means the status shown has to come from the server.
        RealNameAuthUtil.getInstance().removeAuthInfoAndStatus();
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("activity", host);
        AndroidRouter.open("toon", "userProvider", "/openSetting", params).call();
        // The route only records an intent, and the settings activity is then built from that
        // intent.
        Intent intent = shadowOf(host).getNextStartedActivity();
        FragmentActivity settings = (FragmentActivity) Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        settle();
        return settings;
    }

    @Test
    public void settingsShowTheStatusAndOpenTheItemScreens() throws Exception {
        FragmentActivity settings = openSettings("10002");
        String shown = texts(settings.getWindow().getDecorView());
        assertTrue(shown, shown.contains("实名认证|已认证|") && shown.contains("支付设置|") && shown.contains("银行卡管理|"));
        assertEquals(AuthLevelActivity.class.getName(), clickRow(settings, "实名认证").getComponent().getClassName());
        assertEquals(AccountSettingActivity.class.getName(), clickRow(settings, "账号与安全").getComponent().getClassName());
        assertEquals(BJAboutToonActivity.class.getName(), clickRow(settings, "关于鼓楼社区").getComponent().getClassName());
        // an L3 user's pay setting page opens with the person token
        Intent web = clickRow(settings, "支付设置");
        // For this user the URL carries state=02 and ends with the person token.
        assertTrue(urlOf(web), urlOf(web).contains("state=02") && urlOf(web).endsWith("personToken=pt-10002"));
    }

    @Test
    public void anAuthChangeRefreshesTheStatus() throws Exception {
        FragmentActivity settings = openSettings("10001");
        assertTrue(texts(settings.getWindow().getDecorView()).contains("实名认证|未认证|"));
        assertEquals(AuthenticationIntroduceActivity.class.getName(), clickRow(settings, "实名认证").getComponent().getClassName());
        // the server now answers for an authenticated user; the auth screens send the refresh event
        BJSharedPreferencesUtil.getInstance().putPersonToken("pt-10004");
        // This event makes the open screen fetch the status again, and settle waits for the reply.
        RxBus.getInstance().send(new RefreshAuthStatueEvent());
        settle();
        assertTrue(texts(settings.getWindow().getDecorView()).contains("实名认证|已认证|"));
    }

    @Test
    public void aboutOpensTheAgreementAndAccountShowsThePhone() throws Exception {
        FragmentActivity about = Robolectric.setupActivity(BJAboutToonActivity.class);
        String shown = texts(about.getWindow().getDecorView());
        assertTrue(shown, shown.contains("关于鼓楼社区|") && shown.contains("Copyright © 鼓楼社区 版权所有|"));
        Intent web = clickRow(about, "用户协议");
        // The agreement opens in the web screen, whose URL points at t200web/introduce.
        assertTrue(urlOf(web), urlOf(web).contains("t200web/introduce"));

        SharedPreferencesUtil.getInstance().putMobile("13800000002");
        // An email is stored so the check below can show it is not displayed.
        SharedPreferencesUtil.getInstance().putString("email", "a@b.example");
        FragmentActivity account = Robolectric.setupActivity(AccountSettingActivity.class);
        shown = texts(account.getWindow().getDecorView());
        // the BJ account screen does not ask for the email status
        assertTrue(shown, shown.contains("手机号|13800000002|") && !shown.contains("a@b.example"));
    }
}
