/*
 * Robolectric tests that drive the ride-code screen against a local stub server, with the test
 * itself standing in for the bus reader and subway gate. Each test signs a seeded rider in through
 * homePage, which stores the rider's ids and runs the provider routes until the account info is
 * cached. openRideCode then builds the screen from the cached account. decode reads the QR code
 * off the screen, and device posts it to the stub's reader or gate endpoints. The server, the
 * cached preferences, the "toon.server" system property and the opened screens are shared state,
 * so setUp and tearDown reset them around each test.
 */
package com.syvero.toon.business.municipalwallet.qrcodescan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.solbeto.router.AndroidRouter;
import com.syvero.toon.R;
import com.syvero.toon.business.municipalwallet.bean.MuGetAccountInfoOutput;
import com.syvero.toon.business.municipalwallet.bean.MuGetPlatformSignOutput;
import com.syvero.toon.business.municipalwallet.qrcodescan.view.QrCodeScannerActivity;
import com.syvero.toon.business.municipalwallet.view.MuWalletTradeHistoryActivity;
import com.syvero.toon.common.dialog.view.CommonDialogView;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshListView;
import com.syvero.toon.common.utils.BJSharedPreferencesUtil;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toon.router.provider.app.OpenAppInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ride-code jobs against the stub server: the home page's provider routes fetch and cache, then
 * the /qrCode route opens the screen (seeded riders 1 whitelisted, 2 low balance, 3 not
 * whitelisted, 4 frozen, 5 with an unfinished subway trip).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class RideCodeTest {

    /**
     * Seeded riders by 1-based number; the columns are userId, mobile, toonNo and user auth token,
     * in the order homePage stores them.
     */
    private static final String[][] RIDERS = {
            {"10001", "13800000001", "100001", "mu-token-300001"},
            {"10002", "13800000002", "100002", "mu-token-300002"},
            {"30003", "13800000033", "300003", "mu-token-300003"},
            {"30004", "13800000034", "300004", "mu-token-300004"},
            {"30005", "13800000035", "300005", "mu-token-300005"}};

    /**
     * Replaced in the short-risk-list test, so tearDown stops whichever server is current.
     */
    private StubServer server;
    /**
     * Plain activity that serves as the routes' context and as the screen that records the intents
     * the routes start.
     */
    private Activity home;
    /** The ride code screens opened, destroyed after each test so that no refresh timer outlives it. */
    private final List<ActivityController<QrCodeScannerActivity>> opened = new ArrayList<>();

    /**
     * Starts a fresh stub server from the seed for each test, so balances and used codes never
     * carry over between tests.
     */
    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, "stubs/server/seed.json");
        // Points the app's requests at the stub; tests that move or restart the server must set
        // this again.
        System.setProperty("toon.server", server.origin());
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Screens are destroyed before the server stops, so that their timers cannot reach a stopped
     * server.
     */
    @After
    public void tearDown() {
        for (ActivityController<QrCodeScannerActivity> screen : opened) screen.pause().stop().destroy();
        server.stop();
        System.clearProperty("toon.server");
    }

    /**
     * Each round runs the main looper's queued tasks and then sleeps 20 ms so background requests
     * can post their results; settle(40) therefore waits at least 800 ms.
     */
    private static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Puts the home activity into the caller's map under "context", so the map must be mutable.
     */
    private void route(String path, Map<String, Object> params) {
        params.put("context", home);
        AndroidRouter.open("toonQrcodeScanner", "qrcodeScannerProvider", path, params).call();
    }

    /** Signs the rider in as the H5 authorisation leaves it, then runs the home page's routes. */
    private void homePage(int rider) throws Exception {
        // The rider number is 1-based, so rider 1 reads row 0.
        String[] r = RIDERS[rider - 1];
        SharedPreferencesUtil.getInstance().putString("userId", r[0]);
        SharedPreferencesUtil.getInstance().putString("mobile", r[1]);
        BJSharedPreferencesUtil.getInstance().putUserAuthToken(r[3]);
        Map<String, Object> params = new HashMap<>();
        params.put("toonNo", r[2]);
        // The toonNo is saved before the three fetches; only the account fetch is waited for
        // below.
        route("/saveToonNo", params);
        route("/checkInnerWhite", new HashMap<String, Object>());
        route("/getRiskControl", new HashMap<String, Object>());
        route("/getAccountInfo", new HashMap<String, Object>());
        // Polls at most 300 rounds (at least 6 s) and ends quietly if the account never arrives;
        // openRideCode then reads a null account.
        for (int i = 0; i < 300 && BJSharedPreferencesUtil.getInstance().getMuGetAccountInfoOutput() == null; i++) {
            settle(1);
        }
        // Gives the other routes, such as the platform sign the first test checks, time to finish
        // after the account arrives.
        settle(40);
    }

    /**
     * Clears the previous rider's cached account and sign, so the next homePage waits for the new
     * rider instead of finding the old account at once.
     */
    private static void signOut() {
        BJSharedPreferencesUtil.getInstance().setMuGetAccountInfoOutput(null);
        BJSharedPreferencesUtil.getInstance().setMuGetPlatformSignOutput(null);
    }

    /** toon://municipalWallet/qrCode with the authorisation page's 20 fields. */
    private QrCodeScannerActivity openRideCode(int rider) throws Exception {
        // Requires homePage to have run for this rider, since accountStatus, avaBalance and
        // userIdNo come from the cached account.
        String[] r = RIDERS[rider - 1];
        MuGetAccountInfoOutput account = BJSharedPreferencesUtil.getInstance().getMuGetAccountInfoOutput();
        JsonObject data = new JsonObject();
        // Seven blank fields plus the thirteen set below make the 20 fields.
        for (String key : new String[]{"userType", "userName", "mail", "certName", "certNo", "certLevel", "sex"}) {
            data.addProperty(key, "");
        }
        data.addProperty("uniqueId", "u" + r[2]);
        data.addProperty("mobile", r[1]);
        data.addProperty("version", "1");
        data.addProperty("toonNo", r[2]);
        data.addProperty("userId", r[0]);
        data.addProperty("accountStatus", account.getAccountStatus());
        data.addProperty("accountType", "01");
        data.addProperty("avaBalance", account.getAvaBalance());
        data.addProperty("accountNo", "");
        data.addProperty("userIdNo", account.getUserIdNo());
        // The token is stamped as created now with a cacheTimeLength of 7200, so the screen sees
        // an unexpired token.
        data.addProperty("createTokenTime", String.valueOf(System.currentTimeMillis()));
        data.addProperty("userAuthToken", r[3]);
        data.addProperty("cacheTimeLength", "7200");
        Map<String, Object> params = new HashMap<>();
        params.put("activity", home);
        params.put("args", data.toString());
        params.put("requestCode", 1);
        AndroidRouter.open("toon", "municipalWallet", "/qrCode", params).call();
        // Robolectric records the started intent on home instead of launching it, so the screen is
        // built from that intent here.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertNotNull(intent);
        ActivityController<QrCodeScannerActivity> screen = Robolectric.buildActivity(QrCodeScannerActivity.class, intent).setup();
        // Kept so that tearDown can destroy the screen.
        opened.add(screen);
        QrCodeScannerActivity activity = screen.get();
        settle(60);
        return activity;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Draws the image's drawable at its intrinsic size into an ARGB bitmap, then hands the pixels
     * to ZXing with the PURE_BARCODE hint, which expects an image holding only the code. A
     * drawable with no intrinsic size makes createBitmap fail.
     */
    private static String decode(ImageView image) throws Exception {
        Drawable d = image.getDrawable();
        Bitmap bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        d.draw(new Canvas(bitmap));
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))), Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /** A device of the stub server (bus reader, subway gate); returns the reply's meta code and data. */
    private JsonObject device(String path, String query) throws Exception {
        // The query is appended as given, so callers must URL-encode the code themselves.
        HttpURLConnection c = (HttpURLConnection) new URL(server.origin() + "/pay.vendor.example/web/pos/" + path + "?" + query).openConnection();
        // Replies of status 400 or above are read from the error stream, so rejections still come
        // back as JSON with a meta code.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            // The "\\A" delimiter makes next() return the whole body as one token; an empty body
            // throws NoSuchElementException.
            return new JsonParser().parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /**
     * Code 0 marks an accepted scan in these tests; every other value is compared as it stands.
     */
    private static int code(JsonObject reply) {
        return reply.getAsJsonObject("meta").get("code").getAsInt();
    }

    @Test
    public void busCodeIsSignedOnThePhoneAcceptedOnceByTheReaderAndKeptFresh() throws Exception {
        homePage(1);
        assertNotNull(BJSharedPreferencesUtil.getInstance().getMuGetPlatformSignOutput());
        QrCodeScannerActivity activity = openRideCode(1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.qrcode_layout).getVisibility());
        // The label is followed by the userIdNo from the cached account.
        assertEquals("标识码:110101199003070011", text(activity, R.id.identification_code_text));
        // Shows 50.00 for a balance that a 200 payment below leaves at 4800, so the balance is
        // counted in hundredths.
        assertEquals("￥50.00", text(activity, R.id.wallet_text));
        String qr = decode((ImageView) activity.findViewById(R.id.qrcode_img));

        // Flips the lowest bit of the fifth-from-last byte of the decoded payload and re-encodes
        // it, so only one bit differs from the genuine code.
        byte[] forged = android.util.Base64.decode(qr, android.util.Base64.NO_WRAP);
        forged[forged.length - 5] ^= 1;
        String forgedText = android.util.Base64.encodeToString(forged, android.util.Base64.NO_WRAP);
        assertEquals(214022, code(device("busScan", "amount=200&qrCode=" + URLEncoder.encode(forgedText, "UTF-8"))));
        // Refusing the over-large amount of 2001 must not use up the code, because the same code
        // then pays 200.
        assertEquals(214004, code(device("busScan", "amount=2001&qrCode=" + URLEncoder.encode(qr, "UTF-8"))));

        JsonObject paid = device("busScan", "amount=200&qrCode=" + URLEncoder.encode(qr, "UTF-8"));
        assertEquals(0, code(paid));
        assertEquals("4800", paid.getAsJsonObject("data").get("avaBalance").getAsString());
        // A second scan of the code that just paid is refused, so each code is accepted once.
        assertEquals(214024, code(device("busScan", "amount=200&qrCode=" + URLEncoder.encode(qr, "UTF-8"))));

        activity.findViewById(R.id.record_btn).performClick();
        Intent records = shadowOf(activity).getNextStartedActivity();
        assertEquals(MuWalletTradeHistoryActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("mu-token-300001", records.getStringExtra("userAuthToken"));
        // The history screen is built from the recorded intent, as openRideCode builds the ride
        // screen.
        ListView rides = ((PullToRefreshListView) Robolectric.buildActivity(MuWalletTradeHistoryActivity.class, records)
                .setup().get().findViewById(R.id.muwallet_trade_history_list)).getRefreshableView();
        // Waits up to 300 rounds for the list adapter to fill from the server; the bus ride above
        // must be row 0.
        for (int i = 0; i < 300 && rides.getAdapter().getCount() == 0; i++) {
            settle(1);
        }
        View ride = rides.getAdapter().getView(0, null, rides);
        assertEquals("公交乘车", text(ride, R.id.trade_history_item_title));
        assertEquals("-2.00", text(ride, R.id.trade_history_item_amount));
        assertTrue(text(ride, R.id.trade_history_item_time).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        // Waits 600 ms before clicking a tab, as the subway tests also do.
        Thread.sleep(600);
        activity.findViewById(R.id.mibiao_btn).performClick();
        settle(20);
        assertEquals("停车缴费", text(activity, R.id.record_text));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.qrcode_layout).getVisibility());
        // The code shown after the tab switch must differ from the bus code that has already been
        // used.
        assertTrue(!qr.equals(decode((ImageView) activity.findViewById(R.id.qrcode_img))));

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network and clearing the cached risk output makes the refresh take
        // the network-error path.
        shadowOf(cm).setActiveNetworkInfo(null);
        BJSharedPreferencesUtil.getInstance().setMuGetQureyRiskRegulateOutput(null);
        activity.findViewById(R.id.qrcode_refresh_layout).performClick();
        settle(5);
        assertEquals(activity.getString(R.string.networkError), text(activity, R.id.no_network_and_account_error_text));
    }

    @Test
    public void aFailedRenewalOfTheSignKeepsTheKeyItCertified() throws Exception {
        homePage(1);
        QrCodeScannerActivity activity = openRideCode(1);
        // the sign is past half its life, so the refresh renews it, and the server can't be reached
        MuGetPlatformSignOutput sign = BJSharedPreferencesUtil.getInstance().getMuGetPlatformSignOutput();
        // endTime is parsed as an int, so it must fit in one, and moving it 90000 earlier puts the
        // sign past the point where a refresh renews it.
        sign.setEndTime(String.valueOf(Integer.parseInt(sign.getEndTime()) - 90000));
        BJSharedPreferencesUtil.getInstance().setMuGetPlatformSignOutput(sign);
        // Binding port 0 gets a free port and closing it leaves nothing listening there, so the
        // renewal's connection is refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        // Only the trailing digits of the origin, the port, are replaced.
        System.setProperty("toon.server", server.origin().replaceFirst("\\d+$", String.valueOf(closed.getLocalPort())));
        activity.findViewById(R.id.qrcode_refresh_layout).performClick();
        settle(40);
        // Restores the real server before anything else runs; device() uses server.origin()
        // directly, so the scan below does not depend on this.
        System.setProperty("toon.server", server.origin());
        String qr = decode((ImageView) activity.findViewById(R.id.qrcode_img));
        // The code drawn after the failed renewal still pays, so the sign kept from before the
        // failure still signs valid codes.
        assertEquals(0, code(device("busScan", "amount=200&qrCode=" + URLEncoder.encode(qr, "UTF-8"))));
    }

    @Test
    public void aRiskListTooShortForTheCodeIsFetchedOnceNotOverAndOver() throws Exception {
        // The default server is stopped and replaced by one seeded from a trimmed copy of the seed
        // file.
        server.stop();
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray rules = seed.getAsJsonObject("rideCode").getAsJsonArray("riskRules");
        // Removes from index 3 until three risk rules remain.
        while (rules.size() > 3) {
            rules.remove(3);
        }
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        server = StubServer.start(0, file.toString());
        System.setProperty("toon.server", server.origin());
        homePage(1);
        openRideCode(1);
        // the server numbers each sign it issues
        String signNo = BJSharedPreferencesUtil.getInstance().getMuGetPlatformSignOutput().getSignNo();
        // If the short list made the screen fetch again, the server would have issued a sign with
        // a new number.
        settle(40);
        assertEquals(signNo, BJSharedPreferencesUtil.getInstance().getMuGetPlatformSignOutput().getSignNo());
    }

    @Test
    public void subwayTabShowsTheEntryThenTheExitCode() throws Exception {
        homePage(1);
        QrCodeScannerActivity activity = openRideCode(1);
        Thread.sleep(600);
        activity.findViewById(R.id.subway_btn).performClick();
        settle(40);
        assertEquals("此码用于进站，请勿泄漏", text(activity, R.id.identification_code_text));
        assertEquals("我的行程", text(activity, R.id.record_text));
        String entry = decode((ImageView) activity.findViewById(R.id.qrcode_img));
        // The gate accepts the entry code, which records the trip that the refresh below turns
        // into an exit code.
        assertEquals(0, code(device("subwayGate", "qrCodeStr=" + URLEncoder.encode(entry, "UTF-8"))));

        activity.findViewById(R.id.qrcode_refresh_layout).performClick();
        settle(40);
        assertEquals("此码用于出站", text(activity, R.id.subway_outbound_alert_text));
        // The deadline is given as two-digit hours and minutes.
        assertTrue(text(activity, R.id.identification_code_text).matches("请在\\d\\d:\\d\\d前出站，否则将以全程金额计费"));
        String exit = decode((ImageView) activity.findViewById(R.id.qrcode_img));
        // The exit leaves 4700; the first test shows this seed starts at 5000, so entry and exit
        // together charge 300.
        assertEquals("4700", device("subwayGate", "qrCodeStr=" + URLEncoder.encode(exit, "UTF-8"))
                .getAsJsonObject("data").get("avaBalance").getAsString());
    }

    @Test
    public void lowBalanceFrozenAndUnfinishedTripShowTheirPanels() throws Exception {
        homePage(2);
        QrCodeScannerActivity low = openRideCode(2);
        assertEquals(View.VISIBLE, low.findViewById(R.id.balance_and_unfinished_journey_layout).getVisibility());
        assertEquals(low.getString(R.string.lack_of_balance_error), text(low, R.id.balance_and_unfinished_journey_text));
        low.findViewById(R.id.balance_and_unfinished_journey_ref_qrcode_btn).performClick();
        Intent recharge = shadowOf(low).getNextStartedActivity();
        // Compares only the class name after the last dot, since the package of the recharge
        // screen is not checked.
        assertEquals("MuWalletRechargeActivity", recharge.getComponent().getShortClassName().replaceAll(".*\\.", ""));

        signOut();
        // Rider 4 is frozen; the error panel takes the place of the code.
        homePage(4);
        QrCodeScannerActivity frozen = openRideCode(4);
        assertEquals(View.VISIBLE, frozen.findViewById(R.id.no_network_and_account_error_layout).getVisibility());
        assertEquals(frozen.getString(R.string.accountError), text(frozen, R.id.no_network_and_account_error_text));
        assertEquals("拨打客服电话：12345", text(frozen, R.id.alarm_btn_one));

        signOut();
        homePage(5);
        QrCodeScannerActivity trip = openRideCode(5);
        assertEquals(View.VISIBLE, trip.findViewById(R.id.qrcode_layout).getVisibility());
        Thread.sleep(600);
        trip.findViewById(R.id.subway_btn).performClick();
        settle(40);
        assertEquals(View.VISIBLE, trip.findViewById(R.id.balance_and_unfinished_journey_layout).getVisibility());
        assertEquals(trip.getString(R.string.unfinished_journey_error), text(trip, R.id.balance_and_unfinished_journey_text));
        // Fixes the token creation time so that the registration URL's path is predictable: token,
        // 1234, the 7200 cacheTimeLength, then the toonNo.
        BJSharedPreferencesUtil.getInstance().putUserAuthTokenCreateTime(1234L);
        trip.findViewById(R.id.balance_and_unfinished_journey_ref_qrcode_btn).performClick();
        String register = ((OpenAppInfo) shadowOf(trip).getNextStartedActivity().getSerializableExtra("openAppInfo")).url;
        assertTrue(register, register.endsWith("/subway/#/mu-token-300005/1234/7200/300005"));
    }

    @Test
    public void riderOffTheWhitelistGetsTheNoticeAndNoCode() throws Exception {
        homePage(3);
        // checkInnerWhite has cached rider 3 as off the whitelist before the screen opens.
        assertTrue(!BJSharedPreferencesUtil.getInstance().getWhitePerson());
        QrCodeScannerActivity activity = openRideCode(3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Searches the dialog's whole view tree, since the notice's view id is not used here.
        assertTrue(contains(dialog.getWindow().getDecorView(), "此功能尚在内部测试期间，敬请期待！"));
        assertEquals(View.GONE, activity.findViewById(R.id.qrcode_layout).getVisibility());
        ((CommonDialogView) dialog).confirm.performClick();
        // Confirming the notice closes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openRouteSendsAnUnauthorisedRiderToTheCachedAuthorisationPage() throws Exception {
        // No homePage here: only a person token is stored, so the user auth token is still unset.
        BJSharedPreferencesUtil.getInstance().putPersonToken("pt-10001");
        route("/loadRedirecturl", new HashMap<String, Object>());
        // getRedirecturl returns an empty string until the fetched URL is cached, and the loop
        // polls for up to 300 rounds.
        for (int i = 0; i < 300 && BJSharedPreferencesUtil.getInstance().getRedirecturl().isEmpty(); i++) {
            settle(1);
        }
        String authorise = "https://pay.vendor.example/web/useropen/authorize?state=3&toonNo=100001";
        assertEquals(authorise, BJSharedPreferencesUtil.getInstance().getRedirecturl());

        // With no user auth token, the open route starts the page at the cached URL instead of the
        // scanner.
        route("/openQrcodeScannerActivity", new HashMap<String, Object>());
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(authorise, ((OpenAppInfo) page.getSerializableExtra("openAppInfo")).url);

        // Storing a token, a creation time of now and a cache length of 7200 makes the token count
        // as valid, so the same route now opens the scanner.
        BJSharedPreferencesUtil.getInstance().putUserAuthToken(RIDERS[0][3]);
        BJSharedPreferencesUtil.getInstance().putUserAuthTokenCreateTime(System.currentTimeMillis());
        BJSharedPreferencesUtil.getInstance().putCacheTimeLength(7200L);
        route("/openQrcodeScannerActivity", new HashMap<String, Object>());
        assertEquals(QrCodeScannerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Depth-first search of the view tree for a TextView whose text exactly equals the given
     * string; partial matches do not count.
     */
    private static boolean contains(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
