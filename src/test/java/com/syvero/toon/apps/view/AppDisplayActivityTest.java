package com.syvero.toon.apps.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.solbeto.router.AndroidRouter;
import com.syvero.toon.R;
import com.syvero.toon.business.municipalwallet.qrcodescan.view.QrCodeScannerActivity;
import com.syvero.toon.citycore.common.CityToonConfig;
import com.syvero.toon.common.utils.BJSharedPreferencesUtil;
import com.syvero.toon.router.provider.app.OpenAppInfo;
import com.syvero.toonauth.authentication.bean.TNPUserNewAuditInfo;
import com.syvero.toonauth.authentication.utils.AuthCheckUtil;
import com.syvero.toonauth.authentication.utils.RealNameAuthUtil;
import com.syvero.user.common.tnp.TNPUserLoginInput;
import com.syvero.user.login.model.GetPersonTokenModel;
import com.syvero.user.login.util.LoginUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app web screen: a page's toon:// address opens through the router. */
@RunWith(RobolectricTestRunner.class)
public class AppDisplayActivityTest {

    /**
     * The server is started fresh for each test and stopped after it.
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

    /** The browser's side: the address a page redirects to. */
    private String follow(String address) throws Exception {
        // The address's http or https scheme is stripped and the rest is put under the server
        // origin, so the local server answers every hop of the redirect chain.
        HttpURLConnection c = (HttpURLConnection) new URL(server.origin() + "/" + address.replaceFirst("^https?://", "")).openConnection();
        // With redirects turned off, each hop's Location header can be read. Any status other than
        // 302 fails the test instead of looping forever.
        c.setInstanceFollowRedirects(false);
        assertEquals(302, c.getResponseCode());
        return c.getHeaderField("Location");
    }

    @Test
    public void payCodeOfASignedInUserReachesTheRideCodeScreen() throws Exception {
        TNPUserLoginInput login = new TNPUserLoginInput();
        login.setMobile("13800000002");
        // The password is encrypted with the app's own encryptPwd before the token request is
        // made.
        login.setPassword(new LoginUtils().encryptPwd("654321"));
        // Blocks for the first emitted token result and stores its person token, which later
        // requests read from preferences.
        BJSharedPreferencesUtil.getInstance().putPersonToken(new GetPersonTokenModel().getPersontoken(login).toBlocking().first().getPersonToken());
        Activity home = Robolectric.setupActivity(Activity.class);
        Map<String, Object> params = new HashMap<>();
        params.put("context", home);
        // The route loads the redirect URL asynchronously. The loop below idles the main looper
        // and sleeps 10 ms, up to 300 times (about 3 s), until the stored URL is no longer empty.
        AndroidRouter.open("toonQrcodeScanner", "qrcodeScannerProvider", "/loadRedirecturl", params).call();
        for (int i = 0; i < 300 && BJSharedPreferencesUtil.getInstance().getRedirecturl().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(BJSharedPreferencesUtil.getInstance().getRedirecturl().endsWith("toonNo=100002"));

        TNPUserNewAuditInfo level = new TNPUserNewAuditInfo();
        level.setCertLevel("L3");
        // With L3 saved, judgeAuthLevelSenior starts the app screen from home, and the next lines
        // build that screen from the recorded intent.
        RealNameAuthUtil.getInstance().saveRealNameInfo(level);
        OpenAppInfo payCode = new OpenAppInfo();
        payCode.url = CityToonConfig.PAY_CODE_URL;
        AuthCheckUtil.judgeAuthLevelSenior(home, payCode);
        AppDisplayActivity screen = Robolectric.buildActivity(AppDisplayActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        WebView web = (WebView) screen.findViewById(R.id.app_display_web);
        // The shadow reports the last URL the web view loaded, and the screen's title view is
        // expected to show that same address.
        String address = shadowOf(web).getLastLoadedUrl();
        assertEquals(address, ((TextView) screen.findViewById(R.id.app_display_title)).getText().toString());
        while (!address.startsWith("toon://")) {
            address = follow(address);
        }
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, address);
        Intent rideCode = shadowOf(screen).getNextStartedActivity();
        assertEquals(QrCodeScannerActivity.class.getName(), rideCode.getComponent().getClassName());
        assertEquals("100002", rideCode.getStringExtra("toonNo"));
        assertEquals("mu-token-300002", rideCode.getStringExtra("userAuthToken"));
    }
}
