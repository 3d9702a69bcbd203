/*
 * Calls the Minjiang wallet model's Rx observables directly against the stub server: paging and
 * per-account records, a fresh pay code on each call, and the error codes for an unknown token and
 * an unreachable server. Each test first stores credentials and rebuilds the model header as the
 * trade list screen does, then subscribes with a TestSubscriber and pumps the main looper until
 * the stream ends.
 */
package com.syvero.toon.business.minjiangwallet.model;

import android.os.Looper;

import com.syvero.toon.business.minjiangwallet.bean.MJGetListTransactRecordInput;
import com.syvero.toon.business.minjiangwallet.bean.MJGetListTransactRecordOutput;
import com.syvero.toon.business.minjiangwallet.bean.MJGetQrCodeDataInput;
import com.syvero.toon.business.minjiangwallet.bean.MJGetQrCodeDataOutput;
import com.syvero.toon.business.minjiangwallet.bean.MJGetTransactInfoInput;
import com.syvero.toon.business.minjiangwallet.bean.ToonProtocolDataBean;
import com.syvero.toon.business.minjiangwallet.util.MJWalletSPUtil;
import com.syvero.toon.common.exception.RxError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.observers.TestSubscriber;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MJWalletModelTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the stub pick a free port; its origin goes to the toon.server property.
        server = StubServer.start(0, "stubs/server/seed.json");
        System.setProperty("toon.server", server.origin());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("toon.server");
    }

    /** What the trade list screen does on create: store the route's credentials, set the header. */
    private void openWallet(String toonNo, String token) {
        ToonProtocolDataBean bean = new ToonProtocolDataBean();
        bean.setToonNo(toonNo);
        // The uniqueId is built from the number, for example u100001 for 100001.
        bean.setUniqueId("u" + toonNo);
        bean.setUserAuthToken(token);
        MJWalletSPUtil.getInstance().putToonProtocolData(bean);
        // Called after the credentials are stored, the order the trade list screen uses.
        MJWalletModel.getInstance().initExtraHeader();
    }

    /**
     * Polls up to 500 times at 10 ms, about five seconds, until a completion or error arrives;
     * unlike a screen test's wait it returns on timeout without failing, leaving the caller's
     * assertions to catch it.
     */
    private static <T> TestSubscriber<T> await(Observable<T> observable) throws InterruptedException {
        TestSubscriber<T> subscriber = new TestSubscriber<>();
        observable.subscribe(subscriber);
        for (int i = 0; i < 500 && subscriber.getCompletions() + subscriber.getOnErrorEvents().size() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return subscriber;
    }

    /**
     * Asks for one page of ten from start time "1" to a fixed end timestamp, for the vCard number
     * openWallet stored; any error fails the test, and the first emitted list is returned.
     */
    private static List<MJGetListTransactRecordOutput> page(int page) throws InterruptedException {
        MJGetListTransactRecordInput input = new MJGetListTransactRecordInput();
        input.setPage(String.valueOf(page));
        input.setPageSize("10");
        input.setStartTime("1");
        input.setEndTime("20261231235959");
        input.setVcardNo(MJWalletSPUtil.getInstance().getVcardNo());
        TestSubscriber<List<MJGetListTransactRecordOutput>> s = await(MJWalletModel.getInstance().getListTransactRecord(input));
        s.assertNoErrors();
        return s.getOnNextEvents().get(0);
    }

    /**
     * Expects exactly one error and casts it to RxError so its errorCode can be compared.
     */
    private static RxError error(TestSubscriber<?> s) {
        assertEquals(1, s.getOnErrorEvents().size());
        return (RxError) s.getOnErrorEvents().get(0);
    }

    @Test
    public void recordsComePageByPageNewestFirstAndOnlyTheAccountsOwn() throws Exception {
        openWallet("100001", "mj-token-100001");
        List<MJGetListTransactRecordOutput> all = new ArrayList<>(page(1));
        assertEquals(10, all.size());
        all.addAll(page(2));
        assertEquals(12, all.size());
        // Twelve records split as ten then two, and a third page is empty, not an error.
        assertTrue(page(3).isEmpty());
        for (int i = 0; i < all.size(); i++) {
            assertTrue(all.get(i).getTradeFlowNo().startsWith("MJA"));
            // Trade times compare as strings and must fall strictly, so the order is newest first
            // and no two neighbours share a time.
            assertTrue(i == 0 || all.get(i - 1).getTradeTime().compareTo(all.get(i).getTradeTime()) > 0);
        }

        // Switching account and header gives only the other account's three records.
        openWallet("100002", "mj-token-100002");
        List<MJGetListTransactRecordOutput> other = page(1);
        assertEquals(3, other.size());
        for (MJGetListTransactRecordOutput r : other) {
            assertTrue(r.getTradeFlowNo().startsWith("MJB"));
        }
    }

    @Test
    public void eachQrCodeCallGivesANewCode() throws Exception {
        openWallet("100001", "mj-token-100001");
        MJGetQrCodeDataInput input = new MJGetQrCodeDataInput();
        input.setToonNum("100001");
        input.setVersion("0");
        TestSubscriber<MJGetQrCodeDataOutput> first = await(MJWalletModel.getInstance().getQRCodeData(input));
        // The previous code goes back as oldQrCode; the second call must not return it again.
        input.setOldQrCode(first.getOnNextEvents().get(0).getMetaData());
        TestSubscriber<MJGetQrCodeDataOutput> second = await(MJWalletModel.getInstance().getQRCodeData(input));
        assertNotEquals(input.getOldQrCode(), second.getOnNextEvents().get(0).getMetaData());
    }

    @Test
    public void unknownTokenGivesRxError200011() throws Exception {
        openWallet("100001", "no-such-token");
        MJGetListTransactRecordInput input = new MJGetListTransactRecordInput();
        input.setPage("1");
        input.setVcardNo("100001");
        // An unknown token is reported as RxError 200011.
        assertEquals(200011, error(await(MJWalletModel.getInstance().getListTransactRecord(input))).errorCode);
        // The error answer carries no body.
        MJGetTransactInfoInput info = new MJGetTransactInfoInput();
        info.setVcardNo("100001");
        info.setTradeFlowNo("MJA202611210012");
        assertEquals(200011, error(await(MJWalletModel.getInstance().getTransactInfo(info))).errorCode);
    }

    /**
     * A stopped server makes the connection fail, which the model reports as RxError -1.
     */
    @Test
    public void unreachableServerGivesRxError() throws Exception {
        openWallet("100001", "mj-token-100001");
        server.stop();
        MJGetQrCodeDataInput input = new MJGetQrCodeDataInput();
        input.setToonNum("100001");
        assertEquals(-1, error(await(MJWalletModel.getInstance().getQRCodeData(input))).errorCode);
    }
}
