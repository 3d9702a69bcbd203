/*
 * Stub backend, Minjiang wallet (wallet-service.example/fzjyxyweb): accounts with their trade
 * records, and the one-time payment codes shown by the pay QR screen. Seed: "minjiang.accounts".
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class MinjiangArea implements StubServer.Area {

    static final String BASE = "wallet-service.example/fzjyxyweb";

    private static class Account {
        String toonNo;
        String userAuthToken;
        boolean frozen;
        final List<JsonObject> records = new ArrayList<>();
    }

    private final List<Account> accounts = new ArrayList<>();
    /** Live payment codes: each is good for one payment until the next code replaces it. */
    private final Map<String, Account> codes = new HashMap<>();
    private int flowSeq;

    @Override
    public void register(StubServer server, JsonObject seed) {
        JsonObject mj = seed.getAsJsonObject("minjiang");
        if (mj != null) {
            for (JsonElement e : mj.getAsJsonArray("accounts")) {
                JsonObject o = e.getAsJsonObject();
                Account a = new Account();
                a.toonNo = o.get("toonNo").getAsString();
                a.userAuthToken = o.get("userAuthToken").getAsString();
                a.frozen = o.has("frozen") && o.get("frozen").getAsBoolean();
                for (JsonElement r : o.getAsJsonArray("records")) {
                    a.records.add(r.getAsJsonObject());
                }
                accounts.add(a);
            }
        }
        server.route(BASE + "/user/getListTransactRecord", this::listRecords);
        server.route(BASE + "/user/getTransactInfo", this::transactInfo);
        server.route(BASE + "/user/getQrCodeData", this::qrCodeData);
        server.route(BASE + "/pos/pay", this::pay);
    }

    /** The account of the Qrcode-Auth-Token header; an account named in the request must be it. */
    private Account account(StubServer.Call call, String named, Object errorData) throws StubServer.ApiError {
        String token = call.header("Qrcode-Auth-Token");
        for (Account a : accounts) {
            if (a.userAuthToken.equals(token) && (named == null || named.isEmpty() || named.equals(a.toonNo))) {
                if (a.frozen) {
                    throw new StubServer.ApiError(214007, "账户已冻结", errorData);
                }
                return a;
            }
        }
        throw new StubServer.ApiError(200011, "Token失效", errorData);
    }

    /** The account's records with startTime <= tradeTime <= endTime, newest first, one page. */
    private Object listRecords(StubServer.Call call) throws StubServer.ApiError {
        Account a = account(call, call.param("vcardNo"), null);
        long start;
        long end;
        int page;
        int pageSize;
        try {
            start = number(call.param("startTime"), Long.MIN_VALUE);
            end = number(call.param("endTime"), Long.MAX_VALUE);
            page = (int) number(call.param("page"), 1);
            pageSize = (int) number(call.param("pageSize"), 10);
        } catch (NumberFormatException e) {
            throw new StubServer.ApiError(214001, "参数不正确", new JsonArray());
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject r : a.records) {
            long t = Long.parseLong(r.get("tradeTime").getAsString());
            if (t >= start && t <= end) {
                hits.add(r);
            }
        }
        hits.sort((x, y) -> y.get("tradeTime").getAsString().compareTo(x.get("tradeTime").getAsString()));
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * pageSize); i < hits.size() && i < page * pageSize; i++) {
            out.add(hits.get(i));
        }
        return out;
    }

    /** One record of the token's account, by tradeFlowNo. */
    private Object transactInfo(StubServer.Call call) throws StubServer.ApiError {
        Account a = account(call, call.param("vcardNo"), null);
        for (JsonObject r : a.records) {
            if (r.get("tradeFlowNo").getAsString().equals(call.param("tradeFlowNo"))) {
                return r;
            }
        }
        throw new StubServer.ApiError(214001, "交易记录不存在", new JsonObject());
    }

    /** A new one-time payment code for the account; the oldQrCode sent along stops being valid. */
    private Object qrCodeData(StubServer.Call call) throws StubServer.ApiError {
        Account a = account(call, call.param("toonNum"), new JsonObject());
        String old = call.param("oldQrCode");
        if (old != null && codes.get(old) == a) {
            codes.remove(old);
        }
        String code = "MJPAY" + a.toonNo + UUID.randomUUID().toString().replace("-", "");
        codes.put(code, a);
        JsonObject out = new JsonObject();
        out.addProperty("metaData", code);
        return out;
    }

    /** The merchant's side: redeems a payment code once and books the trade on its account. */
    private Object pay(StubServer.Call call) throws StubServer.ApiError {
        Account a = codes.remove(String.valueOf(call.param("qrCode")));
        if (a == null) {
            throw new StubServer.ApiError(214001, "付款码无效", new JsonObject());
        }
        if (a.frozen) {
            throw new StubServer.ApiError(214007, "账户已冻结", new JsonObject());
        }
        if (!String.valueOf(call.param("amount")).matches("[1-9][0-9]*")) {
            throw new StubServer.ApiError(214001, "参数不正确", new JsonObject());
        }
        String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        JsonObject r = new JsonObject();
        r.addProperty("tradeFlowNo", "MJ" + now + String.format("%04d", ++flowSeq));
        r.addProperty("amount", call.param("amount"));
        r.addProperty("tradeType", "1");
        r.addProperty("subject", call.param("subject"));
        r.addProperty("sellerName", call.param("sellerName"));
        r.addProperty("tradeDetail", call.param("subject"));
        r.addProperty("tradeTime", now);
        a.records.add(r);
        return r;
    }

    private static long number(String text, long missing) {
        return text == null || text.isEmpty() ? missing : Long.parseLong(text);
    }
}
