package com.syvero.network.common;

import android.support.v4.util.Pair;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvero.toon.common.toontnp.common.MetaBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ToonServiceRxWrapperTest {

    /**
     * The URL test sets the property without starting a server, so clearing it here keeps it from
     * leaking into other tests.
     */
    @After
    public void tearDown() {
        System.clearProperty("toon.server");
    }

    @Test
    public void urlFormsAreJoinedAndSentToTheLocalServer() throws Exception {
        assertEquals("https://api.app.example/user/x", ToonServiceRxWrapper.buildUrl("api.app.example", "/user/x"));
        // The base's trailing slash and the path's leading slash collapse into one, and the query
        // string is kept as is.
        assertEquals("http://h.example:8088/a/user/x?q=1", ToonServiceRxWrapper.buildUrl("http://h.example:8088/a/", "/user/x?q=1"));
        // From here on, buildUrl puts every address under this origin. Nothing connects to it in
        // this test.
        System.setProperty("toon.server", "http://127.0.0.1:18080/");
        assertEquals("http://127.0.0.1:18080/wallet-service.example/fzjyxyweb/user/x",
                ToonServiceRxWrapper.buildUrl("", "https://wallet-service.example/fzjyxyweb/user/x"));
        // A base without a scheme and a path without a leading slash are still joined with exactly
        // one slash.
        assertEquals("http://127.0.0.1:18080/t100uias.vendor.example/auth/user/y",
                ToonServiceRxWrapper.buildUrl("t100uias.vendor.example/auth", "user/y"));
    }

    /** A header-carrying GET gets a payment code; a JSON POST redeems it once, a second time fails. */
    @Test
    public void getWithHeaderAndPostJsonReachTheServer() throws Exception {
        // This test starts its own server, so the finally block stops it even when an assertion
        // fails.
        StubServer server = StubServer.start(0, "stubs/server/seed.json");
        System.setProperty("toon.server", server.origin());
        try {
            ToonServiceRxWrapper wrapper = ToonServiceRxWrapper.getInstance();
            Map<String, String> query = new HashMap<>();
            query.put("toonNum", "100002");
            // The header map is sent with the request alongside the query parameters.
            Pair<MetaBean, Object> code = wrapper.addGetStringRequestWithHeader("wallet-service.example/fzjyxyweb/",
                    "/user/getQrCodeData", query, Collections.singletonMap("Qrcode-Auth-Token", "mj-token-100002"))
                    .toBlocking().single();
            // The test treats meta code 0 as success for both calls.
            assertEquals(0, code.first.getCode());
            Map<String, String> pay = new HashMap<>();
            // The payload's toString is parsed as JSON, and its metaData string is the code to
            // redeem in the POST.
            pay.put("qrCode", new JsonParser().parse(code.second.toString()).getAsJsonObject().get("metaData").getAsString());
            pay.put("amount", "250");
            pay.put("subject", "乘车");
            Pair<MetaBean, Object> paid = wrapper.addPostJsonRequest("https://wallet-service.example/fzjyxyweb", "/pos/pay", pay)
                    .toBlocking().single();
            assertEquals(0, paid.first.getCode());
            JsonObject trade = new JsonParser().parse(paid.second.toString()).getAsJsonObject();
            assertEquals("250", trade.get("amount").getAsString());
            // The same pay map is sent again, so the repeat is the only thing that differs from
            // the first call, and the server answers with code 214001.
            assertEquals(214001, wrapper.addPostJsonRequest("https://wallet-service.example/fzjyxyweb", "/pos/pay", pay)
                    .toBlocking().single().first.getCode());
        } finally {
            server.stop();
        }
    }
}
