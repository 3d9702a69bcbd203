/*
 * Drives the Minjiang wallet screens under Robolectric against a stub server that each test starts
 * on a free port and publishes as the toon.server system property. Most tests open a screen the
 * way the app does: they call the router with a host activity and a JSON credential string, take
 * the intent the host was asked to start, and build that activity from it. Network answers arrive
 * off the main thread, so assertions wait in a bounded poll that idles the main looper. Static
 * state that outlives a test, the QR screen's createTime and the model's header map, is reset
 * before each test.
 */
package com.syvero.toon.business.minjiangwallet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solbeto.router.AndroidRouter;
import com.solvotec.im.process.notice.NoticeMessageBean;
import com.syvero.toon.R;
import com.syvero.toon.business.main.view.MainFunctionActivity;
import com.syvero.toon.business.minjiangwallet.model.MJWalletModel;
import com.syvero.toon.business.minjiangwallet.view.MJWalletTradeDetailActivity;
import com.syvero.toon.business.minjiangwallet.view.MJWalletTradeHistoryActivity;
import com.syvero.toon.business.minjiangwallet.view.MJWalletTradeQRActivity;
import com.syvero.toon.business.minjiangwallet.view.MJWalletTradeResultlActivity;
import com.syvero.toon.business.municipalwallet.config.MuWalletConfig;
import com.syvero.toon.business.municipalwallet.view.mudatewheel.MuWheelView;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Minjiang wallet as a user meets it: routes, the trade list, the pay code, the payment notice
 * and the result and detail screens, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class MJWalletScreensTest {

    /**
     * Route arguments with all three credential keys; the pay-code route test shows that a missing
     * userAuthToken or an empty uniqueId makes the route start nothing.
     */
    private static final String ACCOUNT = "{\"toonNo\":\"100001\",\"uniqueId\":\"u100001\",\"userAuthToken\":\"mj-token-100001\"}";
    /**
     * Reassigned by start, so after a restart with another seed it still points at the running
     * server that tearDown stops.
     */
    private StubServer server;
    /**
     * A fresh plain host per test, so its shadow's next started intent can only come from this
     * test's route calls.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        start("stubs/server/seed.json");
        // The pay-code route drops a call that follows the last one too closely, and -1 lets the
        // first route call in a test through.
        MJWalletTradeQRActivity.createTime = -1;
        // The header map is static: start each test without an earlier test's token.
        Field headers = MJWalletModel.class.getDeclaredField("authUserToken");
        // setAccessible lets the test read the field whatever its access modifier; the cast
        // assumes the field holds a Map.
        headers.setAccessible(true);
        ((Map<?, ?>) headers.get(null)).clear();
        host = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void tearDown() {
        // Stopping the server and clearing the property keeps a later test from reaching a dead
        // port.
        server.stop();
        System.clearProperty("toon.server");
    }

    private void start(String seed) throws Exception {
        // Port 0 lets the stub pick a free port, and origin() reports the one chosen, so parallel
        // or repeated runs do not collide.
        server = StubServer.start(0, seed);
        System.setProperty("toon.server", server.origin());
    }

    /**
     * Builds the params map the router reads and runs the toon/minJianglWallet path, then returns
     * the next intent the host was asked to start, or null when the route started nothing.
     */
    private Intent route(String path, String json) {
        Map<String, Object> params = new HashMap<>();
        params.put("activity", host);
        params.put("args", json);
        params.put("requestCode", 1);
        AndroidRouter.open("toon", "minJianglWallet", path, params).call();
        return shadowOf(host).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs the screen through create, start, resume and visible before it is returned,
        // so its views exist at once.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Polls up to 100 times with a 50 ms sleep, about five seconds, so work done on other threads
     * can post back to the main looper; the last idle and assert turn a timeout into a failure,
     * not a silent pass.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    private static ListView list(Activity activity) {
        // The history list is a pull-to-refresh wrapper, and the rows live in its inner ListView.
        return ((PullToRefreshListView) activity.findViewById(R.id.mj_wallet_trade_history_list)).getRefreshableView();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first, pre-order walk that adds every view of the type, the root included, so index 0
     * is the first match in layout order.
     */
    private static <T extends View> List<T> find(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) found.add(type.cast(view));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            find(((ViewGroup) view).getChildAt(i), type, found);
        }
        return found;
    }

    /** Taps the calendar icon, turns the wheels to the month and confirms. */
    private static void pickMonth(Activity activity, int year, int month) {
        // The first ImageView in the header container is taken as the calendar icon.
        find(activity.findViewById(R.id.header_container), ImageView.class, new ArrayList<>()).get(0).performClick();
        // The picker shows as a popup window, which the application shadow returns as the latest
        // one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<MuWheelView> wheels = find(popup.getContentView(), MuWheelView.class, new ArrayList<>());
        // By pre-order, the first wheel found is the year wheel and the second the month wheel.
        MuWheelView years = wheels.get(0);
        for (int i = 0; i < years.getItemsCount(); i++) {
            // Labels match by prefix, so text after the digits does not matter; if several match
            // the last wins, and with none the wheel stays as it was.
            if (years.getItem(i).startsWith(String.valueOf(year))) years.setCurrentItem(i);
        }
        // The month wheel is zero-based: month 9 selects index 8.
        wheels.get(1).setCurrentItem(month - 1);
        popup.getContentView().findViewById(R.id.show_recore_confirm).performClick();
    }

    private static String decode(ImageView view) throws Exception {
        // The cast fails unless the image shows a BitmapDrawable, which is how the pay code is
        // drawn here.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // ZXing reads the ARGB pixels as luminance and binarizes them; PURE_BARCODE tells the
        // reader the image holds only the code, so no search for a code inside a larger picture is
        // made. Throws when no code is found.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))), Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    @Test
    public void tradeListShowsTheAccountsRecordsByMonthAndPullUpLoadsTheNextPage() throws Exception {
        Intent intent = route("/tradeList", ACCOUNT);
        MJWalletTradeHistoryActivity activity = open(MJWalletTradeHistoryActivity.class, intent);
        ListView list = list(activity);
        // The first page fills ten rows.
        waitFor(() -> list.getAdapter().getCount() == 10);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("2026年11月", text(first, R.id.trade_history_item_month));
        assertEquals("停车缴费", text(first, R.id.trade_history_item_title));
        assertEquals("-4.85", text(first, R.id.trade_history_item_amount));
        assertEquals("2026-11-21 09:17:00", text(first, R.id.trade_history_item_time));
        // Only the first row of a month shows the month header: row 1 shares row 0's month, so its
        // header is gone, while row 4 opens the previous month.
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.trade_history_item_header).getVisibility());
        assertEquals("2026年10月", text(list.getAdapter().getView(4, null, list), R.id.trade_history_item_month));

        // The screen's pull-up handler does not need the refresh view, so null is enough; the next
        // page adds the last two records, for twelve.
        activity.onPullUpToRefresh(null);
        waitFor(() -> list.getAdapter().getCount() == 12);
        assertEquals("+1.00", text(list.getAdapter().getView(11, null, list), R.id.trade_history_item_amount));
    }

    @Test
    public void monthPickerSetsTheEndDateAndAnEmptyHistorySaysSo() throws Exception {
        MJWalletTradeHistoryActivity activity = open(MJWalletTradeHistoryActivity.class, route("/tradeList", ACCOUNT));
        ListView list = list(activity);
        waitFor(() -> list.getAdapter().getCount() == 10);

        // Confirming the picker reloads the list with that month as the end, and four records fall
        // in it.
        pickMonth(activity, 2026, 9);
        waitFor(() -> list.getAdapter().getCount() == 4);
        for (int i = 0; i < 4; i++) {
            assertTrue(text(list.getAdapter().getView(i, null, list), R.id.trade_history_item_time).startsWith("2026-09"));
        }

        pickMonth(activity, 2026, 8);
        // An earlier month with no records shows the empty view with its title, and the adapter
        // holds nothing.
        waitFor(() -> activity.findViewById(R.id.rl_base_empty).getVisibility() == View.VISIBLE);
        assertEquals("暂无交易记录", ((TextView) activity.findViewById(R.id.mu_empty_title)).getText().toString());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void tappingARowShowsThatTradesDetail() throws Exception {
        MJWalletTradeHistoryActivity activity = open(MJWalletTradeHistoryActivity.class, route("/tradeList", ACCOUNT));
        ListView list = list(activity);
        waitFor(() -> list.getAdapter().getCount() == 10);
        // performItemClick goes through the list's item-click listener, which starts the detail
        // screen with that trade's flow number.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("MJA202611210012", next.getStringExtra("tradeFlowNo"));

        MJWalletTradeDetailActivity detail = open(MJWalletTradeDetailActivity.class, next);
        // The detail root turns visible once the detail answer has been shown, so its visibility
        // marks the end of loading.
        waitFor(() -> detail.findViewById(R.id.whole_view).getVisibility() == View.VISIBLE);
        assertEquals("-4.85", text(detail.findViewById(R.id.mjwallet_invoice_amount), R.id.detail_value));
        assertEquals("闽江停车场", text(detail.findViewById(R.id.mjwallet_invoice_receiving_unit), R.id.detail_value));
        assertEquals("2026-11-21 09:17:00", text(detail.findViewById(R.id.mjwallet_invoice_trade_time), R.id.detail_value));
        assertEquals("MJA202611210012", text(detail.findViewById(R.id.mjwallet_invoice_trade_no), R.id.detail_value));
        // The complete button closes the detail screen.
        detail.findViewById(R.id.mjwallet_invoice_complete).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void payCodeIsTheServersCodeAndATapFetchesANewOne() throws Exception {
        MJWalletTradeQRActivity activity = open(MJWalletTradeQRActivity.class, route("/qrCode", ACCOUNT));
        ImageView code = (ImageView) activity.findViewById(R.id.ivQrCode);
        waitFor(() -> code.getDrawable() != null);
        String first = decode(code);
        // The decoded text must begin with this account's fixed prefix, so the image is the
        // server's code and not a locally made one.
        assertTrue(first.startsWith("MJPAY100001"));

        // A tap asks for a new code; a decode that throws on a half-drawn image counts as not yet,
        // and the wait ends once the text differs from the first code.
        code.performClick();
        waitFor(() -> {
            try {
                return !decode(code).equals(first);
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void paymentNoticeOpensTheResultOfThatTrade() throws Exception {
        MJWalletTradeQRActivity activity = open(MJWalletTradeQRActivity.class, route("/qrCode", ACCOUNT));
        ImageView code = (ImageView) activity.findViewById(R.id.ivQrCode);
        waitFor(() -> code.getDrawable() != null);
        // The merchant redeems the code shown; the push service then sends the notice.
        URL pay = new URL(server.origin() + "/wallet-service.example/fzjyxyweb/pos/pay?amount=1234&subject=%E5%8D%88%E9%A4%90"
                + "&sellerName=%E9%97%BD%E6%B1%9F%E9%A3%9F%E5%A0%82&qrCode=" + decode(code));
        // The stub's pay endpoint takes the amount in cents, so 1234 shows as ¥12.34 on the result
        // screen, and answers JSON whose data.tradeFlowNo names the new trade.
        String flowNo;
        try (InputStream in = pay.openStream()) {
            // The \A delimiter makes the Scanner return the whole reply as one token.
            JsonObject reply = new JsonParser().parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
            flowNo = reply.getAsJsonObject("data").get("tradeFlowNo").getAsString();
        }
        NoticeMessageBean notice = new NoticeMessageBean();
        notice.setCatalogId(161);
        notice.setContent("{\"orderNo\":\"" + flowNo + "\"}");
        // The notice rides in the message_center_send_radio extra of the sync-center broadcast,
        // with the trade's flow number as orderNo in its JSON content.
        activity.sendBroadcast(new Intent(MuWalletConfig.SYNC_CENTER_ACTION).putExtra("message_center_send_radio", notice));
        // Idling delivers the broadcast to the screen's receiver, which finishes the screen and
        // starts the result screen for that order.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        MJWalletTradeResultlActivity result = open(MJWalletTradeResultlActivity.class, shadowOf(activity).getNextStartedActivity());
        TextView amount = (TextView) result.findViewById(R.id.muwallet_trade_result_amount);
        // The amount text stays empty until the result answer arrives.
        waitFor(() -> amount.getText().length() > 0);
        assertEquals("¥12.34", amount.getText().toString());
        assertEquals("闽江食堂", ((TextView) result.findViewById(R.id.muwallet_trade_result_tips)).getText().toString());
        assertEquals(flowNo, ((TextView) result.findViewById(R.id.mmuwallet_trade_result_trade_flow_no)).getText().toString());
    }

    @Test
    public void payCodeRouteNeedsAllThreeKeysAndDropsASecondCallWithinASecond() {
        // Without userAuthToken the route starts nothing.
        assertNull(route("/qrCode", "{\"toonNo\":\"100001\",\"uniqueId\":\"u100001\"}"));
        MJWalletTradeQRActivity.createTime = -1;
        // An empty uniqueId is refused the same way as a missing key.
        assertNull(route("/qrCode", "{\"toonNo\":\"100001\",\"uniqueId\":\"\",\"userAuthToken\":\"t\"}"));
        MJWalletTradeQRActivity.createTime = -1;
        assertEquals(MJWalletTradeQRActivity.class.getName(), route("/qrCode", ACCOUNT).getComponent().getClassName());
        // Back-to-back with no reset of createTime, the second call is dropped.
        assertNull(route("/qrCode", ACCOUNT));
    }

    @Test
    public void badTokenAndFrozenAccountGiveTheirPrompts() throws Exception {
        MJWalletTradeHistoryActivity stale = open(MJWalletTradeHistoryActivity.class,
                route("/tradeList", ACCOUNT.replace("mj-token-100001", "stale")));
        // A stale token brings the re-login toast and a start of the main function screen.
        waitFor(() -> "登录信息已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MainFunctionActivity.class.getName(), shadowOf(stale).getNextStartedActivity().getComponent().getClassName());

        // Restarts the stub with a one-account seed whose account is frozen and has no records.
        server.stop();
        File seed = File.createTempFile("mj-seed", ".json");
        Files.write(seed.toPath(), ("{\"minjiang\":{\"accounts\":[{\"toonNo\":\"300001\",\"userAuthToken\":\"t3\","
                + "\"frozen\":true,\"records\":[]}]}}").getBytes("UTF-8"));
        start(seed.getPath());
        MJWalletTradeHistoryActivity frozen = open(MJWalletTradeHistoryActivity.class,
                route("/tradeList", "{\"toonNo\":\"300001\",\"uniqueId\":\"u3\",\"userAuthToken\":\"t3\"}"));
        waitFor(() -> "账户已冻结".equals(ShadowToast.getTextOfLatestToast()));
        // After the frozen prompt the empty view is left showing, not gone.
        assertNotEquals(View.GONE, frozen.findViewById(R.id.rl_base_empty).getVisibility());
        // The temp seed is deleted only after the assertions; a failed test leaves it behind.
        seed.delete();
    }
}
