/*
 * Stub backend, municipal wallet (pay.vendor.example/web): per rider (the ride-code area's
 * accounts and tokens) the trade records, the platform auth code, recharge orders with the auth
 * page and the cashier pages, invoiceable trades, invoices and the invoice mails sent. A paid order
 * raises the rider's balance and becomes a recharge trade; a fare of the bus reader or subway gate
 * becomes a ride trade; an invoiced trade leaves the invoiceable list. Seed: "municipal.wallets".
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class MunicipalArea implements StubServer.Area {

    static final String BASE = RideCodeArea.BASE;
    static final String WEB = "https://" + BASE;
    static final int MAX_BALANCE = 100000;

    private static class Wallet {
        String authCode;
        final List<JsonObject> records = new ArrayList<>();
        final List<JsonObject> invoices = new ArrayList<>();
        final List<JsonObject> mails = new ArrayList<>();
    }

    private static class Order {
        RideCodeArea.Rider rider;
        Wallet wallet;
        String orderNo;
        int amount;
        String title;
        String state = "pending";
    }

    private final RideCodeArea rideCode;
    private final Map<String, Wallet> wallets = new HashMap<>();
    private final Map<String, RideCodeArea.Rider> tickets = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private int seq;

    MunicipalArea(RideCodeArea rideCode) {
        this.rideCode = rideCode;
        rideCode.fares = (r, subject, amount) -> {
            JsonObject t = new JsonObject();
            t.addProperty("tradeFlowNo", "MU" + now() + String.format("%04d", ++seq));
            t.addProperty("subject", subject + "乘车");
            t.addProperty("amount", String.valueOf(amount));
            t.addProperty("tradeType", "1");
            t.addProperty("tradeTime", now());
            t.addProperty("tradeDetail", subject + "消费");
            wallet(r).records.add(t);
        };
    }

    @Override
    public void register(StubServer server, JsonObject seed) {
        JsonObject mu = seed.getAsJsonObject("municipal");
        if (mu != null) {
            for (JsonElement e : mu.getAsJsonArray("wallets")) {
                JsonObject o = e.getAsJsonObject();
                Wallet w = new Wallet();
                w.authCode = o.has("authorized") && o.get("authorized").getAsBoolean() ? newCode() : null;
                for (JsonElement r : o.getAsJsonArray("records")) {
                    w.records.add(r.getAsJsonObject());
                }
                wallets.put(o.get("toonNo").getAsString(), w);
            }
        }
        server.route(BASE + "/user/getGetAuthCode", this::authCode);
        server.route(BASE + "/user/createPayOrder", this::createPayOrder);
        server.route(BASE + "/user/getListTransactRecord", this::listRecords);
        server.route(BASE + "/user/getTransactInfo", this::transactInfo);
        server.route(BASE + "/user/getListInvoice", this::listInvoiceable);
        server.route(BASE + "/user/drawInvoiceApply", this::drawInvoice);
        server.route(BASE + "/user/getListInvoiceRecord", call -> page(call, wallet(rider(call)).invoices));
        server.route(BASE + "/user/sendInvoiceToMailbox", this::sendMail);
        server.page(BASE + "/bossauth/authorize", this::authPage);
        server.page(BASE + "/bossauth/confirm", this::authConfirm);
        server.page(BASE + "/cashier", this::cashierPage);
        server.page(BASE + "/cashier/pay", (ex, form) -> finish(ex, form.get("orderNo"), true));
        server.page(BASE + "/cashier/cancel", (ex, form) -> finish(ex, form.get("orderNo"), false));
    }

    /** The rider of the Qrcode-Auth-Token header; a vcardNo named in the call must be its own. */
    private RideCodeArea.Rider rider(StubServer.Call call) throws StubServer.ApiError {
        RideCodeArea.Rider r = rideCode.riderByToken(call.header("Qrcode-Auth-Token"));
        if (r == null) {
            throw new StubServer.ApiError(200011, "Token失效", new JsonObject());
        }
        String vcardNo = call.param("vcardNo");
        if (vcardNo != null && !vcardNo.isEmpty() && !vcardNo.equals(r.toonNo)) {
            throw new StubServer.ApiError(214014, "该账户不存在", new JsonObject());
        }
        return r;
    }

    private Wallet wallet(RideCodeArea.Rider r) {
        Wallet w = wallets.get(r.toonNo);
        if (w == null) {
            w = new Wallet();
            wallets.put(r.toonNo, w);
        }
        return w;
    }

    /** The platform auth code, or (not yet authorised) the auth page and a one-time ticket for it. */
    private Object authCode(StubServer.Call call) throws StubServer.ApiError {
        RideCodeArea.Rider r = rider(call);
        JsonObject out = new JsonObject();
        String code = wallet(r).authCode;
        out.addProperty("userPlatAuthCode", code == null ? "" : code);
        if (code == null) {
            String ticket = UUID.randomUUID().toString();
            tickets.put(ticket, r);
            out.addProperty("url", WEB + "/bossauth/authorize");
            out.addProperty("authTicket", ticket);
        }
        return out;
    }

    private Object createPayOrder(StubServer.Call call) throws StubServer.ApiError {
        RideCodeArea.Rider r = rider(call);
        Wallet w = wallet(r);
        if (w.authCode == null || !w.authCode.equals(call.param("userPlatAuthCode"))) {
            throw new StubServer.ApiError(214015, "授权码无效", new JsonObject());
        }
        int amount = amount(call.param("amount"));
        if (amount <= 0) {
            throw new StubServer.ApiError(214001, "参数不正确", new JsonObject());
        }
        if (r.balance + amount > MAX_BALANCE) {
            throw new StubServer.ApiError(214016, "充值后余额将超过上限", new JsonObject());
        }
        Order o = new Order();
        o.rider = r;
        o.wallet = w;
        o.amount = amount;
        o.title = call.param("orderTitle");
        o.orderNo = "MU" + now() + String.format("%04d", ++seq);
        orders.put(o.orderNo, o);
        JsonObject out = new JsonObject();
        out.addProperty("url", WEB + "/cashier");
        out.addProperty("orderNo", o.orderNo);
        out.addProperty("amount", String.valueOf(amount));
        out.addProperty("orderTitle", o.title);
        return out;
    }

    /** Records with startTime <= tradeTime <= endTime and of tradeType ("0" or none: all), newest first, paged. */
    private Object listRecords(StubServer.Call call) throws StubServer.ApiError {
        Wallet w = wallet(rider(call));
        String type = call.param("tradeType");
        long start = number(call.param("startTime"), 0);
        long end = number(call.param("endTime"), Long.MAX_VALUE);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject r : w.records) {
            long t = Long.parseLong(r.get("tradeTime").getAsString());
            boolean typeOk = type == null || type.isEmpty() || "0".equals(type) || type.equals(r.get("tradeType").getAsString());
            if (t >= start && t <= end && typeOk) {
                hits.add(r);
            }
        }
        return page(call, hits);
    }

    private Object transactInfo(StubServer.Call call) throws StubServer.ApiError {
        JsonObject r = record(wallet(rider(call)), call.param("tradeFlowNo"));
        if (r == null) {
            throw new StubServer.ApiError(214001, "交易记录不存在", new JsonObject());
        }
        return r;
    }

    /** Recharge trades not invoiced yet. */
    private Object listInvoiceable(StubServer.Call call) throws StubServer.ApiError {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject r : wallet(rider(call)).records) {
            if ("2".equals(r.get("tradeType").getAsString()) && !r.has("invoiceNo")) {
                hits.add(r);
            }
        }
        return page(call, hits);
    }

    private Object drawInvoice(StubServer.Call call) throws StubServer.ApiError {
        Wallet w = wallet(rider(call));
        String name = call.param("drawInvoiceName");
        String type = call.param("invoiceType");
        String mobile = call.param("mobile");
        String taxpayerNo = call.param("taxpayerNo");
        boolean company = "1".equals(type);
        if (name == null || name.length() < 2 || !("1".equals(type) || "2".equals(type)) || mobile == null
                || !mobile.matches("1\\d{10}") || (company && (taxpayerNo == null || taxpayerNo.isEmpty()))) {
            throw new StubServer.ApiError(214001, "开票信息不完整", new JsonObject());
        }
        JsonElement list = call.body.get("invoiceInfoList");
        List<JsonObject> trades = new ArrayList<>();
        int amount = 0;
        for (JsonElement e : list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
            JsonObject r = record(w, e.getAsJsonObject().get("tradeFlowNo").getAsString());
            if (r == null || !"2".equals(r.get("tradeType").getAsString()) || r.has("invoiceNo") || trades.contains(r)) {
                throw new StubServer.ApiError(214020, "所选交易不可开票", new JsonObject());
            }
            trades.add(r);
            amount += Integer.parseInt(r.get("amount").getAsString());
        }
        if (trades.isEmpty()) {
            throw new StubServer.ApiError(214020, "请选择开票的交易", new JsonObject());
        }
        JsonObject invoice = new JsonObject();
        invoice.addProperty("invoiceNo", "FP" + now() + String.format("%04d", ++seq));
        invoice.addProperty("drawInvoiceName", name);
        invoice.addProperty("invoiceType", type);
        invoice.addProperty("amount", String.valueOf(amount));
        invoice.addProperty("mobile", mobile);
        if (company) {
            invoice.addProperty("taxpayerNo", taxpayerNo);
        }
        invoice.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        JsonArray flowNos = new JsonArray();
        for (JsonObject r : trades) {
            r.addProperty("invoiceNo", invoice.get("invoiceNo").getAsString());
            flowNos.add(r.get("tradeFlowNo").getAsString());
        }
        invoice.add("tradeFlowNos", flowNos);
        w.invoices.add(invoice);
        JsonObject out = new JsonObject();
        out.addProperty("invoiceNo", invoice.get("invoiceNo").getAsString());
        return out;
    }

    /** Puts the invoice covering the trade in the wallet's outbox for that address. */
    private Object sendMail(StubServer.Call call) throws StubServer.ApiError {
        Wallet w = wallet(rider(call));
        String email = call.param("email");
        if (email == null || !email.matches("[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+")) {
            throw new StubServer.ApiError(214001, "邮箱格式不正确", new JsonObject());
        }
        JsonObject r = record(w, call.param("tradeFlowNo"));
        if (r == null || !r.has("invoiceNo")) {
            throw new StubServer.ApiError(214021, "该交易尚未开票", new JsonObject());
        }
        JsonObject mail = new JsonObject();
        mail.addProperty("email", email);
        mail.addProperty("invoiceNo", r.get("invoiceNo").getAsString());
        w.mails.add(mail);
        return "已发送至" + email;
    }

    private void authPage(HttpExchange ex, Map<String, String> form) throws IOException {
        RideCodeArea.Rider r = tickets.get(form.get("authTicket"));
        if (r == null) {
            html(ex, "<p>授权已失效，请返回重试</p>");
            return;
        }
        html(ex, "<h3>授权市民卡钱包使用平台支付</h3><p>账户 " + r.toonNo + "</p>"
                + "<form method=\"post\" action=\"" + WEB + "/bossauth/confirm\">"
                + "<input type=\"hidden\" name=\"authTicket\" value=\"" + form.get("authTicket") + "\"/>"
                + "<button type=\"submit\">同意授权</button></form>");
    }

    /** Issues the platform auth code and returns to the app through the callback/bossauth address. */
    private void authConfirm(HttpExchange ex, Map<String, String> form) throws IOException {
        RideCodeArea.Rider r = tickets.remove(form.get("authTicket"));
        if (r == null) {
            html(ex, "<p>授权已失效，请返回重试</p>");
            return;
        }
        Wallet w = wallet(r);
        w.authCode = newCode();
        redirect(ex, WEB + "/callback/bossauth?result=success&userPlatAuthCode=" + w.authCode);
    }

    private void cashierPage(HttpExchange ex, Map<String, String> form) throws IOException {
        Order o = orders.get(form.get("orderNo"));
        if (o == null || !"pending".equals(o.state)) {
            html(ex, "<p>订单不存在或已处理</p>");
            return;
        }
        String yuan = String.format("%d.%02d", o.amount / 100, o.amount % 100);
        html(ex, "<h3>" + o.title + "</h3><p>订单号 " + o.orderNo + "</p><p>金额 " + yuan + " 元</p>"
                + "<form method=\"post\" action=\"" + WEB + "/cashier/pay\">"
                + "<input type=\"hidden\" name=\"orderNo\" value=\"" + o.orderNo + "\"/>"
                + "<button type=\"submit\">确认支付</button></form>"
                + "<a href=\"" + WEB + "/cashier/cancel?orderNo=" + o.orderNo + "\">取消</a>");
    }

    /**
     * Pays (credits the balance, books a recharge trade numbered by the order) or cancels the
     * order, then returns to the app: a municipalwallet address whose only "=" carries the state
     * (1 paid, 0 failed, -1 cancelled). Repeating a finished order repeats its state.
     */
    private void finish(HttpExchange ex, String orderNo, boolean pay) throws IOException {
        Order o = orders.get(orderNo);
        int state;
        if (o == null) {
            state = 0;
        } else if (!"pending".equals(o.state)) {
            state = "paid".equals(o.state) ? 1 : -1;
        } else if (!pay) {
            o.state = "cancelled";
            state = -1;
        } else if (o.rider.balance + o.amount > MAX_BALANCE) {
            o.state = "failed";
            state = 0;
        } else {
            o.state = "paid";
            o.rider.balance += o.amount;
            JsonObject r = new JsonObject();
            r.addProperty("tradeFlowNo", o.orderNo);
            r.addProperty("subject", "账户充值");
            r.addProperty("amount", String.valueOf(o.amount));
            r.addProperty("tradeType", "2");
            r.addProperty("tradeTime", now());
            r.addProperty("tradeDetail", "在线充值");
            o.wallet.records.add(r);
            state = 1;
        }
        redirect(ex, WEB + "/municipalwallet/payresult?state=" + state);
    }

    private static JsonObject record(Wallet w, String flowNo) {
        for (JsonObject r : w.records) {
            if (r.get("tradeFlowNo").getAsString().equals(flowNo)) {
                return r;
            }
        }
        return null;
    }

    /** Newest first (by tradeTime or createTime), one page of pageSize (default 10). */
    private static JsonArray page(StubServer.Call call, List<JsonObject> items) {
        List<JsonObject> sorted = new ArrayList<>(items);
        sorted.sort((x, y) -> time(y).compareTo(time(x)));
        int page = (int) number(call.param("page"), 1);
        int size = (int) number(call.param("pageSize"), 10);
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < sorted.size() && i < page * size; i++) {
            out.add(sorted.get(i));
        }
        return out;
    }

    private static String time(JsonObject o) {
        return (o.has("tradeTime") ? o.get("tradeTime") : o.get("createTime")).getAsString();
    }

    private static int amount(String text) throws StubServer.ApiError {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new StubServer.ApiError(214001, "参数不正确", new JsonObject());
        }
    }

    private static long number(String text, long missing) {
        try {
            return text == null || text.isEmpty() ? missing : Long.parseLong(text);
        } catch (NumberFormatException e) {
            return missing;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    private static String newCode() {
        return "PAC" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }

    static void html(HttpExchange ex, String body) throws IOException {
        byte[] out = ("<html><head><meta charset=\"utf-8\"/></head><body>" + body + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    static void redirect(HttpExchange ex, String location) throws IOException {
        ex.getResponseHeaders().set("Location", location);
        ex.sendResponseHeaders(302, -1);
        ex.close();
    }
}
