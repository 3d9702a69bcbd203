/*
 * Runs the municipal wallet's screens and model under Robolectric against a stub server started
 * per test: recharge through a web cashier, the invoice flow from choosing trades to history, the
 * trade list and detail, mailing an invoice, the payment-notice receiver and one router path.
 * Screens get credentials from intent extras, from the router's JSON args, or from enterWallet,
 * which stores them and rebuilds the model header. Answers are awaited by polling the main looper.
 * The browser side of the web screen is played by posting forms to the stub and handing each
 * returned redirect to the WebView client.
 */
package com.syvero.toon.business.municipalwallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvero.toon.R;
import com.syvero.toon.business.municipalwallet.bean.LocalToonProtocolDataBean;
import com.syvero.toon.business.municipalwallet.bean.MuCreatePayOrderOutput;
import com.syvero.toon.business.municipalwallet.bean.MuDrawInvoiceApplyInput;
import com.syvero.toon.business.municipalwallet.bean.MuDrawInvoiceApplyInputTradeInfo;
import com.syvero.toon.business.municipalwallet.bean.MuGetAuthCodeOutput;
import com.syvero.toon.business.municipalwallet.model.MunicipalWalletModel;
import com.syvero.toon.business.municipalwallet.receiver.TradeResultBroadcast;
import com.syvero.toon.business.municipalwallet.utils.MuWalletSPUtil;
import com.syvero.toon.business.municipalwallet.view.InvoiceFormView;
import com.syvero.toon.business.municipalwallet.view.MuWalletInvoiceChooseActivity;
import com.syvero.toon.business.municipalwallet.view.MuWalletInvoiceCommitActivity;
import com.syvero.toon.business.municipalwallet.view.MuWalletInvoiceCommitSuccessActivity;
import com.syvero.toon.business.municipalwallet.view.MuWalletInvoiceHistoryActivity;
import com.syvero.toon.business.municipalwallet.view.MuWalletInvoiceSendMailActivity;
import com.syvero.toon.business.municipalwallet.view.MuWalletInvoiceSendMailSuccessActivity;
import com.syvero.toon.business.municipalwallet.view.MuWalletRechargeActivity;
import com.syvero.toon.business.municipalwallet.view.MuWalletTradeDetailActivity;
import com.syvero.toon.business.municipalwallet.view.MuWalletTradeHistoryActivity;
import com.syvero.toon.business.municipalwallet.view.MuWalletTradeResultlActivity;
import com.syvero.toon.business.municipalwallet.view.MuWalletWebActivity;
import com.syvero.toon.business.municipalwallet.view.mudatewheel.MuWheelView;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshBase;
import com.syvero.toon.common.utils.BJSharedPreferencesUtil;
import com.syvero.toon.router.provider.app.OpenAppInfo;
import com.solbeto.router.AndroidRouter;
import com.solvotec.im.process.notice.NoticeMessageBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The municipal wallet's jobs against the stub server: recharge through the web screen, invoices,
 * trade list and detail, the invoice mail and the trade result after a payment notice.
 */
@RunWith(RobolectricTestRunner.class)
public class MuWalletJobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Every test starts on the shared seed; the cap test restarts on a changed copy.
        start("stubs/server/seed.json");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("toon.server");
    }

    private void start(String seed) throws Exception {
        // Port 0 lets the stub pick a free port, and its origin is published as toon.server.
        server = StubServer.start(0, seed);
        System.setProperty("toon.server", server.origin());
    }

    /** What entering the wallet from a route leaves behind: stored credentials and the header. */
    private static void enterWallet(String toonNo, String token) {
        // Unlike the Minjiang helper, no uniqueId is stored.
        LocalToonProtocolDataBean bean = new LocalToonProtocolDataBean();
        bean.setToonNo(toonNo);
        bean.setUserAuthToken(token);
        MuWalletSPUtil.getInstance().putToonProtocolData(bean);
        MunicipalWalletModel.getInstance().initExtraHeader();
    }

    /**
     * Polls up to 300 times at 10 ms, about three seconds, and never fails on timeout: callers
     * assert afterwards, and waitFor(() -> false) is a plain three-second wait.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass aims the intent at the screen being built, so an intent taken from a host and a
        // bare new Intent() both work.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first view of the type in depth-first pre-order, the root included, or null when
     * none exists.
     */
    private static <V> V find(View v, Class<V> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            V found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A row built with its own click listener takes the click itself; otherwise the click goes
     * through the list's item-click path, with the position also passed as the id.
     */
    private static void clickRow(ListView lv, int position) {
        View row = lv.getAdapter().getView(position, null, lv);
        if (row.hasOnClickListeners()) {
            row.performClick();
        } else {
            lv.performItemClick(row, position, position);
        }
    }

    /** Pulls a list down to refresh; the server answers after the phone's next frame. */
    private void pullDown(PullToRefreshBase.OnRefreshListener<ListView> screen) {
        // The refresh and 100 ms of looper time run while this thread holds the server object's
        // monitor, and callers check the list right after, before its first page is back.
        synchronized (server) {
            screen.onPullDownToRefresh(null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The browser's side of a page: posts the form, returns the redirect it answers with. */
    private String submit(String pageUrl, String form) throws Exception {
        URL url = new URL(server.origin() + "/" + pageUrl.replaceFirst("^https?://", ""));
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Redirects are not followed, so the 302's Location, the page a browser would load next,
        // comes back to the caller.
        conn.setInstanceFollowRedirects(false);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(302, conn.getResponseCode());
        return conn.getHeaderField("Location");
    }

    /** Picks an amount, pays it at the cashier from the web screen and returns to the recharge screen. */
    private void payThroughWeb(MuWalletRechargeActivity recharge, int position) throws Exception {
        GridView gv = (GridView) recharge.findViewById(R.id.muwallet_recharge_products);
        // Clicking the cell's view selects that amount; confirm then creates the order and starts
        // the web screen for a result.
        gv.getAdapter().getView(position, null, gv).performClick();
        recharge.findViewById(R.id.muwallet_recharge_confirm).performClick();
        waitFor(() -> shadowOf(recharge).peekNextStartedActivityForResult() != null);
        Intent webIntent = shadowOf(recharge).getNextStartedActivityForResult().intent;
        // The order travels as the POST_DATA extra; position 3 is the 5000-cent amount, which is
        // 50 yuan.
        MuCreatePayOrderOutput order = (MuCreatePayOrderOutput) webIntent.getSerializableExtra("POST_DATA");
        assertEquals("5000", order.getAmount());
        MuWalletWebActivity web = open(MuWalletWebActivity.class, webIntent);
        WebView webView = (WebView) web.findViewById(R.id.webView);
        // Paying posts the order number to the cashier's pay page, whose redirect carries the
        // outcome.
        String result = submit(order.getUrl() + "/pay", "orderNo=" + URLEncoder.encode(order.getOrderNo(), "UTF-8"));
        // Handing the redirect to shouldOverrideUrlLoading does what the WebView would do on
        // navigation, and the web screen finishes with result code 1998.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, result);
        assertTrue(web.isFinishing());
        assertEquals(1998, shadowOf(web).getResultCode());
        // Delivers the web screen's result to the recharge screen as a returned activity result,
        // against the same request intent.
        shadowOf(recharge).receiveResult(webIntent, 1998, shadowOf(web).getResultIntent());
    }

    @Test
    public void rechargeShowsBalanceAndSixAmountsPaysFiftyYuanAndShowsNewBalance() throws Exception {
        MuWalletRechargeActivity a = open(MuWalletRechargeActivity.class, new Intent()
                .putExtra("toonNo", "100001").putExtra("userAuthToken", "mu-token-300001"));
        // This account starts at 50.00.
        waitFor(() -> "50.00".equals(text(a, R.id.muwallet_recharge_balance)));
        assertEquals("50.00", text(a, R.id.muwallet_recharge_balance));
        assertEquals(6, ((GridView) a.findViewById(R.id.muwallet_recharge_products)).getAdapter().getCount());
        payThroughWeb(a, 3);
        // Paying 50 yuan on top of 50.00 gives 100.00 once the balance reloads.
        waitFor(() -> "100.00".equals(text(a, R.id.muwallet_recharge_balance)));
        assertEquals("100.00", text(a, R.id.muwallet_recharge_balance));
    }

    @Test
    public void firstRechargeGoesThroughTheAuthPageThenPays() throws Exception {
        MuWalletRechargeActivity a = open(MuWalletRechargeActivity.class, new Intent()
                .putExtra("toonNo", "100002").putExtra("userAuthToken", "mu-token-300002"));
        waitFor(() -> "1.00".equals(text(a, R.id.muwallet_recharge_balance)));
        a.findViewById(R.id.muwallet_recharge_confirm).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent webIntent = shadowOf(a).getNextStartedActivityForResult().intent;
        MuGetAuthCodeOutput auth = (MuGetAuthCodeOutput) webIntent.getSerializableExtra("POST_DATA");
        // An empty userPlatAuthCode sends the confirm click to the auth page, not the cashier.
        assertEquals("", auth.getUserPlatAuthCode());
        MuWalletWebActivity web = open(MuWalletWebActivity.class, webIntent);
        WebView webView = (WebView) web.findViewById(R.id.webView);
        // The stub's confirm page sits at the authorize URL's place; posting the ticket there
        // returns the callback redirect.
        String callback = submit(auth.getUrl().replace("authorize", "confirm"), "authTicket=" + auth.getAuthTicket());
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, callback);
        // the web screen creates the order with the code and posts it to the cashier
        waitFor(() -> ReflectionHelpers.getField(web, "postData") instanceof MuCreatePayOrderOutput);
        // The order is read from the web screen's postData field, once the callback has turned it
        // into a payment order.
        MuCreatePayOrderOutput order = ReflectionHelpers.getField(web, "postData");
        String result = submit(order.getUrl() + "/pay", "orderNo=" + order.getOrderNo());
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, result);
        assertEquals(1998, shadowOf(web).getResultCode());
        shadowOf(a).receiveResult(webIntent, 1998, shadowOf(web).getResultIntent());
        waitFor(() -> "11.00".equals(text(a, R.id.muwallet_recharge_balance)));
        // No cell was clicked, so the default amount was paid: 10.00 on top of 1.00 gives 11.00.
        assertEquals("11.00", text(a, R.id.muwallet_recharge_balance));
    }

    @Test
    public void rechargePastTheThousandYuanCapIsRefused() throws Exception {
        server.stop();
        Path seed = Files.createTempFile("seed", ".json");
        // Every balance of 5000 in the copied seed becomes 99500, so this account shows 995.00.
        Files.write(seed, new String(Files.readAllBytes(new java.io.File("stubs/server/seed.json").toPath()),
                StandardCharsets.UTF_8).replace("\"balance\": 5000", "\"balance\": 99500").getBytes(StandardCharsets.UTF_8));
        start(seed.toString());
        MuWalletRechargeActivity a = open(MuWalletRechargeActivity.class, new Intent()
                .putExtra("toonNo", "100001").putExtra("userAuthToken", "mu-token-300001"));
        waitFor(() -> "995.00".equals(text(a, R.id.muwallet_recharge_balance)));
        // At that balance the limit tips are shown.
        assertEquals(View.VISIBLE, a.findViewById(R.id.muwallet_recharge_limit_tips).getVisibility());
        a.findViewById(R.id.muwallet_recharge_confirm).performClick();
        // The full three-second wait gives a late start time to appear; none does, so confirm
        // started no web screen.
        waitFor(() -> false);
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }

    @Test
    public void invoiceTwoTradesPersonalThenSuccessAndHistory() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, Object> params = new HashMap<>();
        params.put("activity", host);
        params.put("args", "{\"toonNo\":\"100001\",\"userAuthToken\":\"mu-token-300001\"}");
        // The /invoice route reads the credentials from the JSON args and starts the choose screen
        // from the host.
        AndroidRouter.open("toon", "municipalWallet", "/invoice", params).call();
        MuWalletInvoiceChooseActivity choose = open(MuWalletInvoiceChooseActivity.class, shadowOf(host).getNextStartedActivity());
        ListView lv = find(choose.findViewById(R.id.muwallet_invoice_choose_list), ListView.class);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        // This account has four invoiceable trades.
        assertEquals(4, lv.getAdapter().getCount());
        clickRow(lv, 0);
        clickRow(lv, 1);
        // Two selected trades total 40.00.
        assertEquals("已选2笔，共40.00元", text(choose, R.id.invoice_choose_total_info));
        choose.findViewById(R.id.invoice_choose_next_step).performClick();
        Intent commitIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MuWalletInvoiceCommitActivity commit = open(MuWalletInvoiceCommitActivity.class, commitIntent);
        commit.findViewById(R.id.muwallet_invoice_choose_type_choose_rl).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Item 1 of the type wheel switches the form to the personal fields, which the next lines
        // fill.
        find(popup.getContentView(), MuWheelView.class).setCurrentItem(1);
        popup.getContentView().findViewById(R.id.show_recore_confirm).performClick();
        ((InvoiceFormView) commit.findViewById(R.id.muwallet_invoice_choose_invoice_title_self)).setInputText("张三");
        ((InvoiceFormView) commit.findViewById(R.id.muwallet_invoice_choose_invoice_phone_self)).setInputText("13800000001");
        commit.findViewById(R.id.muwallet_invoice_choose_confirm_btn).performClick();
        // The commit screen finishes once the apply answer is back and the success screen has been
        // started.
        waitFor(commit::isFinishing);
        Intent success = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MuWalletInvoiceCommitSuccessActivity done = open(MuWalletInvoiceCommitSuccessActivity.class, success);
        assertEquals("张三", text(done, R.id.muwallet_invoice_commit_success_name));
        assertEquals("40.00元", text(done, R.id.muwallet_invoice_commit_success_amount));
        // No extras: the history and the second choose screen work from the credentials the router
        // entry left stored.
        MuWalletInvoiceHistoryActivity history = open(MuWalletInvoiceHistoryActivity.class, new Intent());
        ListView hv = find(history.findViewById(R.id.muwallet_invoice_history_list), ListView.class);
        waitFor(() -> hv.getAdapter() != null && hv.getAdapter().getCount() > 0);
        View row = hv.getAdapter().getView(0, null, hv);
        // The history title is the name with the personal-type suffix.
        assertEquals("张三(个人)", ((TextView) row.findViewById(R.id.invoice_history_item_title)).getText().toString());
        // a pulled-down list shows no row that it no longer holds until its first page is back
        pullDown(history);
        assertEquals(hv.getAdapter().getCount(), hv.getChildCount());
        waitFor(() -> hv.getAdapter().getCount() > 0);
        // the invoiced trades left the invoiceable list
        MuWalletInvoiceChooseActivity again = open(MuWalletInvoiceChooseActivity.class, new Intent());
        ListView lv2 = find(again.findViewById(R.id.muwallet_invoice_choose_list), ListView.class);
        waitFor(() -> lv2.getAdapter() != null && lv2.getAdapter().getCount() > 0);
        // Two of the four trades remain after two were invoiced.
        assertEquals(2, lv2.getAdapter().getCount());
        pullDown(again);
        assertEquals(lv2.getAdapter().getCount(), lv2.getChildCount());
        waitFor(() -> lv2.getAdapter().getCount() > 0);
        // A refresh returns the same two, so the server no longer offers the invoiced ones.
        assertEquals(2, lv2.getAdapter().getCount());
    }

    @Test
    public void invoiceFormWithEmptyTitleGetsThePrompt() {
        enterWallet("100001", "mu-token-300001");
        MuWalletInvoiceCommitActivity commit = open(MuWalletInvoiceCommitActivity.class, new Intent());
        ((InvoiceFormView) commit.findViewById(R.id.muwallet_invoice_choose_invoice_title)).setInputText("");
        commit.findViewById(R.id.muwallet_invoice_choose_confirm_btn).performClick();
        assertEquals("发票抬头不能为空", ShadowToast.getTextOfLatestToast());
        // The prompt keeps the screen open.
        assertTrue(!commit.isFinishing());
    }

    @Test
    public void tradeListShowsTheMonthsRecordsAndARowOpensItsDetail() throws Exception {
        MuWalletTradeHistoryActivity a = open(MuWalletTradeHistoryActivity.class, new Intent()
                .putExtra("toonNo", "100001").putExtra("userAuthToken", "mu-token-300001").putExtra("tradeType", "0"));
        ListView lv = find(a.findViewById(R.id.muwallet_trade_history_list), ListView.class);
        waitFor(() -> lv.getAdapter().getCount() > 0);
        // The first load holds nine records.
        assertEquals(9, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("2026年12月", ((TextView) row.findViewById(R.id.trade_history_item_month)).getText().toString());
        // Row 1 is clicked, and its flow number must reach the started detail intent.
        clickRow(lv, 1);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("MU202612090008", next.getStringExtra("tradeFlowNo"));
        MuWalletTradeDetailActivity detail = open(MuWalletTradeDetailActivity.class, next);
        waitFor(() -> detail.findViewById(R.id.whole_view).getVisibility() == View.VISIBLE);
        // The detail amount carries the sign and unit.
        assertEquals("-2.00元", text(detail.findViewById(R.id.muwallet_trade_detail_amount), R.id.wallet_invoice_detail_value));
        // the month picker: November shows November's records and the earlier ones
        find(a.getWindow().getDecorView(), ImageView.class).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The wheels are siblings: child 0 of the first wheel's parent is the year, child 1 the
        // month.
        ViewGroup wheels = (ViewGroup) find(popup.getContentView(), MuWheelView.class).getParent();
        MuWheelView year = (MuWheelView) wheels.getChildAt(0);
        for (int i = 0; i < year.getItemsCount(); i++) {
            // The year label must match exactly, unlike the prefix match in the Minjiang helper.
            if ("2026年".equals(year.getItem(i))) {
                year.setCurrentItem(i);
            }
        }
        ((MuWheelView) wheels.getChildAt(1)).setCurrentItem(10);
        popup.getContentView().findViewById(R.id.show_recore_confirm).performClick();
        // That month and the earlier ones give five records.
        waitFor(() -> lv.getAdapter().getCount() == 5);
        assertEquals(5, lv.getAdapter().getCount());
        pullDown(a);
        // Right after the pull, the list shows no more rows than the adapter holds.
        assertEquals(lv.getAdapter().getCount(), lv.getChildCount());
        waitFor(() -> lv.getAdapter().getCount() == 5);
        assertEquals(5, lv.getAdapter().getCount());
    }

    /**
     * Overload for a row or a sub-view instead of an activity.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void invoiceOfATradeIsSentToAMailbox() throws Exception {
        enterWallet("100001", "mu-token-300001");
        MuWalletInvoiceSendMailActivity a = open(MuWalletInvoiceSendMailActivity.class,
                new Intent().putExtra("tradeFlowNo", "MU202612110009"));
        ((TextView) a.findViewById(R.id.muwallet_invoice_send_mail_input)).setText("user@example.com");
        a.findViewById(R.id.muwallet_invoice_send_mail_confirm).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // no invoice for that trade yet: the server's answer is shown and the screen stays
        assertEquals("该交易尚未开票", ShadowToast.getTextOfLatestToast());
        MuDrawInvoiceApplyInput input = new MuDrawInvoiceApplyInput();
        input.setDrawInvoiceName("张三");
        input.setInvoiceType("2");
        input.setMobile("13800000001");
        MuDrawInvoiceApplyInputTradeInfo trade = new MuDrawInvoiceApplyInputTradeInfo();
        trade.setTradeFlowNo("MU202612110009");
        input.setInvoiceInfoList(Collections.singletonList(trade));
        // Applies for the trade's invoice through the model, blocking until its first emission.
        MunicipalWalletModel.getInstance().drawInvoiceApply(input).toBlocking().first();
        // A pause of just over a second before the second confirm.
        Thread.sleep(1100);
        a.findViewById(R.id.muwallet_invoice_send_mail_confirm).performClick();
        // With the invoice drawn, confirm finishes the screen and starts the mail success screen.
        waitFor(a::isFinishing);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MuWalletInvoiceSendMailSuccessActivity.class.getName(), next.getComponent().getClassName());
        // After success the address is kept in shared preferences.
        assertEquals("user@example.com", BJSharedPreferencesUtil.getInstance().getMuWalletEmailAddress());
    }

    @Test
    public void paymentNoticeOpensTheTradeResult() throws Exception {
        enterWallet("100001", "mu-token-300001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // another broadcast on the same action, without a notice, is passed over
        new TradeResultBroadcast(host).onReceive(host, new Intent().putExtra("other", 1));
        assertTrue(!host.isFinishing());
        NoticeMessageBean bean = new NoticeMessageBean();
        // The catalog id and the order number in the JSON content are what the receiver reads from
        // the notice.
        bean.setCatalogId(142);
        bean.setContent("{\"orderNo\":\"MU202611200005\"}");
        // A notice in the message_center_send_radio extra makes the receiver start the result
        // screen for the order and finish the host.
        new TradeResultBroadcast(host).onReceive(host, new Intent().putExtra("message_center_send_radio", bean));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertTrue(host.isFinishing());
        MuWalletTradeResultlActivity result = open(MuWalletTradeResultlActivity.class, next);
        // The result root turns visible once the trade's answer has been shown.
        waitFor(() -> result.findViewById(R.id.whole_view).getVisibility() == View.VISIBLE);
        assertEquals("30.00元", text(result, R.id.muwallet_trade_result_amount));
    }

    @Test
    public void authorizedByBusOpensItsUrlInTheWebScreen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, Object> params = new HashMap<>();
        params.put("activity", host);
        params.put("args", "{\"url\":\"https://pay.vendor.example/web/bus\"}");
        // The /authorizedbybus route passes its url argument to the app display screen in an
        // OpenAppInfo extra.
        AndroidRouter.open("toon", "municipalWallet", "/authorizedbybus", params).call();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals("com.syvero.toon.apps.view.AppDisplayActivity", next.getComponent().getClassName());
        assertEquals("https://pay.vendor.example/web/bus", ((OpenAppInfo) next.getSerializableExtra("openAppInfo")).url);
    }
}
