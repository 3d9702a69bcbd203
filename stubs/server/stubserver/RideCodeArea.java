/*
 * Stub backend, ride code (pay.vendor.example/web): the municipal wallet's riders with their
 * accounts, the risk rules, the platform certificate over the phone's SM2 public key (signed with
 * an SM2 platform key held here), subway entry/exit codes with per-rider trip state, the inner
 * whitelist and the OAuth address. A bus reader and a subway gate stand for the devices that scan
 * the codes: the reader checks a bus code's certificate, signature, time window and amount, and
 * debits the fare, booked as a trade through "fares". The home page's pay code authorisation
 * (uias.city.example/auth/authorize, for the person token of a seeded rider or of a login) leads to
 * its payment page (other.city.example/payment/index.html), which hands the rider's fields to
 * toon://municipalWallet/qrCode. Seed: "rideCode.riders", "rideCode.riskRules".
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.SM2Signer;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class RideCodeArea implements StubServer.Area {

    static final String BASE = "pay.vendor.example/web";
    /** Code times count seconds from 2000-01-01 00:00:00 UTC. */
    static final long EPOCH_2000 = 946684800L;
    static final int CERT_SECONDS = 86400;
    static final int TRIP_SECONDS = 4 * 3600;
    static final int SUBWAY_FARE = 300;

    static final X9ECParameters CURVE = GMNamedCurves.getByName("sm2p256v1");
    static final ECDomainParameters DOMAIN = new ECDomainParameters(CURVE.getCurve(), CURVE.getG(), CURVE.getN(), CURVE.getH());

    public static class Rider {
        public String toonNo;
        public String userId;
        public String mobile;
        public String personToken;
        public String userAuthToken;
        public String accountNo;
        public String accountType;
        public String userIdNo;
        public boolean frozen;
        public boolean white;
        public int balance;
        /** Subway entry time (seconds since 2000), 0 = not in the subway. */
        long tripEntered;
        byte[] publicKey;
        String signNo;
        int certExpiration;
        final List<String> usedCodes = new ArrayList<>();
    }

    /** Books a fare as the rider's trade (the municipal wallet area lists the trades). */
    interface Fares {
        void book(Rider r, String subject, long amount);
    }

    Fares fares = (r, subject, amount) -> { };
    private final Map<String, Rider> payCodes = new HashMap<>();
    private final List<Rider> riders = new ArrayList<>();
    private final List<JsonObject> riskRules = new ArrayList<>();
    private final AsymmetricCipherKeyPair platformKey;
    private int certSeq;

    public RideCodeArea() {
        ECKeyPairGenerator generator = new ECKeyPairGenerator();
        generator.init(new ECKeyGenerationParameters(DOMAIN, new SecureRandom()));
        platformKey = generator.generateKeyPair();
    }

    @Override
    public void register(StubServer server, JsonObject seed) {
        JsonObject rc = seed.getAsJsonObject("rideCode");
        if (rc != null) {
            for (JsonElement e : rc.getAsJsonArray("riders")) {
                JsonObject o = e.getAsJsonObject();
                Rider r = new Rider();
                r.toonNo = o.get("toonNo").getAsString();
                r.userId = o.get("userId").getAsString();
                r.mobile = o.get("mobile").getAsString();
                r.personToken = o.get("personToken").getAsString();
                r.userAuthToken = o.get("userAuthToken").getAsString();
                r.accountNo = o.get("accountNo").getAsString();
                r.accountType = o.get("accountType").getAsString();
                r.userIdNo = o.get("userIdNo").getAsString();
                r.balance = o.get("balance").getAsInt();
                r.frozen = o.has("frozen") && o.get("frozen").getAsBoolean();
                r.white = o.has("white") && o.get("white").getAsBoolean();
                if (o.has("tripEnteredMinutesAgo")) {
                    r.tripEntered = (int) (now() - o.get("tripEnteredMinutesAgo").getAsInt() * 60L);
                }
                riders.add(r);
            }
            for (JsonElement e : rc.getAsJsonArray("riskRules")) {
                riskRules.add(e.getAsJsonObject());
            }
        }
        server.route(BASE + "/user/getAccountInfo", this::accountInfo);
        server.route(BASE + "/user/qureyRiskRegulate", call -> {
            rider(call);
            return riskRules;
        });
        server.route(BASE + "/user/getQrRechargePlatformSign", this::platformSign);
        server.route(BASE + "/user/createSubwayQrCode", this::subwayCode);
        server.route(BASE + "/user/checkInnerWhite", this::checkInnerWhite);
        server.route(BASE + "/useropen/getOAuthParam", this::oauthParam);
        server.route(BASE + "/pos/busScan", call -> busScan(call.param("qrCode"), number(call.param("amount"))));
        server.route(BASE + "/pos/subwayGate", call -> subwayGate(call.param("qrCodeStr")));
        server.page("uias.city.example/auth/authorize", this::authorize);
        server.page("other.city.example/payment/index.html", this::payment);
    }

    /** The rider of a seeded person token or of one that the login area issued, or null. */
    Rider riderByPersonToken(String personToken) {
        String userId = LoginArea.userIdOfPersonToken(personToken);
        for (Rider r : riders) {
            if (r.personToken.equals(personToken) || r.userId.equals(userId)) {
                return r;
            }
        }
        return null;
    }

    /** Authorises the signed-in user: back to redirectUri with a one-time code for the rider. */
    private void authorize(HttpExchange ex, Map<String, String> form) throws IOException {
        Rider r = riderByPersonToken(form.get("personToken"));
        String back = form.get("redirectUri");
        if (r == null || back == null) {
            MunicipalArea.html(ex, "<p>授权失败，请重新登录</p>");
            return;
        }
        String code = UUID.randomUUID().toString();
        payCodes.put(code, r);
        MunicipalArea.redirect(ex, back + (back.contains("?") ? "&" : "?") + "code=" + code + "&state=" + form.get("state"));
    }

    /** The payment page of an authorised code: opens the ride code with the rider's fields. */
    private void payment(HttpExchange ex, Map<String, String> form) throws IOException {
        Rider r = payCodes.remove(form.get("code"));
        if (r == null) {
            MunicipalArea.html(ex, "<p>授权已失效，请返回重试</p>");
            return;
        }
        Map<String, String> data = account(r);
        data.put("uniqueId", r.userId);
        data.put("userType", "1");
        data.put("userName", r.mobile);
        data.put("mail", "");
        data.put("certName", "");
        data.put("certNo", r.userIdNo);
        data.put("certLevel", "L3");
        data.put("sex", String.valueOf(2 - (r.userIdNo.charAt(16) - '0') % 2));
        data.put("toonNo", r.toonNo);
        data.put("createTokenTime", String.valueOf(System.currentTimeMillis()));
        data.put("userAuthToken", r.userAuthToken);
        data.put("cacheTimeLength", "7200");
        MunicipalArea.redirect(ex, "toon://municipalWallet/qrCode?args=" + URLEncoder.encode(new Gson().toJson(data), "UTF-8"));
    }

    /** The rider of a user auth token, or null. */
    public Rider riderByToken(String token) {
        for (Rider r : riders) {
            if (r.userAuthToken.equals(token)) {
                return r;
            }
        }
        return null;
    }

    static long now() {
        return System.currentTimeMillis() / 1000 - EPOCH_2000;
    }

    /** The rider of the Qrcode-Auth-Token header; a vcardNo or userId named in the call must be its own. */
    private Rider rider(StubServer.Call call) throws StubServer.ApiError {
        Rider r = riderByToken(call.header("Qrcode-Auth-Token"));
        if (r == null) {
            throw new StubServer.ApiError(200011, "token验证失败", new JsonObject());
        }
        String vcardNo = call.param("vcardNo");
        String userId = call.param("userId");
        if ((vcardNo != null && !vcardNo.isEmpty() && !vcardNo.equals(r.toonNo))
                || (userId != null && !userId.isEmpty() && !userId.equals(r.userId))) {
            throw new StubServer.ApiError(214014, "该账户不存在", new JsonObject());
        }
        return r;
    }

    private int rule(int index) {
        JsonObject rule = riskRules.get(index);
        return rule.get("inuse").getAsInt() == 1 ? Integer.parseInt(rule.get("unitValue").getAsString()) : 0;
    }

    private Object accountInfo(StubServer.Call call) throws StubServer.ApiError {
        return account(rider(call));
    }

    private static Map<String, String> account(Rider r) {
        Map<String, String> data = new HashMap<>();
        data.put("accountNo", r.accountNo);
        data.put("accountStatus", r.frozen ? "01" : "00");
        data.put("accountType", r.accountType);
        data.put("avaBalance", String.valueOf(r.balance));
        data.put("mobile", r.mobile);
        data.put("userId", r.userId);
        data.put("version", "1");
        data.put("userIdNo", r.userIdNo);
        return data;
    }

    /** Certifies the submitted SM2 public key: platformSign = SM2(platform key, key | userIdentCode | expirationTime). */
    private Object platformSign(StubServer.Call call) throws StubServer.ApiError {
        Rider r = rider(call);
        byte[] key;
        try {
            key = Base64.getDecoder().decode(call.param("publicKey"));
            DOMAIN.getCurve().decodePoint(key);
        } catch (RuntimeException e) {
            throw new StubServer.ApiError(214001, "参数不正确", new JsonObject());
        }
        int endTime = (int) now();
        r.publicKey = key;
        r.certExpiration = endTime + CERT_SECONDS;
        r.signNo = String.format("%08d", ++certSeq);
        byte[] userIdent = r.accountNo.getBytes(StandardCharsets.US_ASCII);
        Map<String, String> data = new HashMap<>();
        data.put("endTime", String.valueOf(endTime));
        data.put("expirationTime", String.valueOf(r.certExpiration));
        data.put("olMaxConsume", riskRules.size() > 5 ? riskRules.get(5).get("unitValue").getAsString() : "0");
        data.put("platformCode", "35010001");
        data.put("qrIdentCode", "QR" + r.accountNo);
        data.put("signNo", r.signNo);
        data.put("userIdentCode", Base64.getEncoder().encodeToString(userIdent));
        data.put("platformSign", Base64.getEncoder().encodeToString(sign(certBytes(key, userIdent, r.certExpiration))));
        return data;
    }

    static byte[] certBytes(byte[] publicKey, byte[] userIdent, int expiration) {
        return ByteBuffer.allocate(publicKey.length + userIdent.length + 4).put(publicKey).put(userIdent).putInt(expiration).array();
    }

    private byte[] sign(byte[] data) {
        try {
            SM2Signer signer = new SM2Signer();
            signer.init(true, new ParametersWithRandom(platformKey.getPrivate(), new SecureRandom()));
            signer.update(data, 0, data.length);
            return signer.generateSignature();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean verify(ECPublicKeyParameters key, byte[] data, byte[] signature) {
        SM2Signer signer = new SM2Signer();
        signer.init(false, key);
        signer.update(data, 0, data.length);
        return signer.verifySignature(signature);
    }

    /**
     * The bus reader: decodes a ride code (the app's CodeUtils layout), checks the platform
     * certificate over the rider's key, the rider's signature, the time window, the offline
     * amount and that the code is new, then debits the fare.
     */
    public Object busScan(String qrCode, long amount) throws StubServer.ApiError {
        ByteBuffer in;
        try {
            in = ByteBuffer.wrap(Base64.getDecoder().decode(qrCode));
        } catch (RuntimeException e) {
            throw new StubServer.ApiError(214001, "二维码无法识别", new JsonObject());
        }
        try {
            in.get();
            in.get();
            byte[] publicKey = field(in);
            int certExpiration = in.getInt();
            field(in);
            String certNo = new String(field(in), StandardCharsets.US_ASCII);
            byte[] certSign = field(in);
            byte[] qrId = field(in);
            int created = in.getInt();
            int valid = in.getInt();
            byte[] userIdent = field(in);
            int qrAmt = in.getInt();
            byte[] buzzInfo = field(in);
            byte[] qrSign = field(in);
            Rider r = null;
            for (Rider x : riders) {
                if (x.accountNo.equals(new String(userIdent, StandardCharsets.US_ASCII))) {
                    r = x;
                }
            }
            ECPublicKeyParameters platform = (ECPublicKeyParameters) platformKey.getPublic();
            if (r == null || !verify(platform, certBytes(publicKey, userIdent, certExpiration), certSign)) {
                throw new StubServer.ApiError(214021, "证书无效", new JsonObject());
            }
            ByteArrayOutputStream signed = new ByteArrayOutputStream();
            signed.write(certSign);
            signed.write(qrId);
            signed.write(ByteBuffer.allocate(8).putInt(created).putInt(valid).array());
            signed.write(userIdent);
            signed.write(ByteBuffer.allocate(4).putInt(qrAmt).array());
            signed.write(buzzInfo);
            if (!verify(new ECPublicKeyParameters(DOMAIN.getCurve().decodePoint(publicKey), DOMAIN), signed.toByteArray(), qrSign)) {
                throw new StubServer.ApiError(214022, "二维码签名无效", new JsonObject());
            }
            long now = now();
            if (now > certExpiration || now < created - 60 || now > valid) {
                throw new StubServer.ApiError(214023, "二维码已过期", new JsonObject());
            }
            String id = certNo + ":" + hex(qrId);
            if (r.usedCodes.contains(id)) {
                throw new StubServer.ApiError(214024, "二维码已使用", new JsonObject());
            }
            if (r.frozen) {
                throw new StubServer.ApiError(214007, "账户冻结", new JsonObject());
            }
            if (amount > qrAmt || amount > r.balance) {
                throw new StubServer.ApiError(214004, "账户余额不足", new JsonObject());
            }
            r.usedCodes.add(id);
            r.balance -= amount;
            fares.book(r, "公交", amount);
            Map<String, Object> data = new HashMap<>();
            data.put("accountNo", r.accountNo);
            data.put("amount", amount);
            data.put("avaBalance", String.valueOf(r.balance));
            return data;
        } catch (java.nio.BufferUnderflowException | IllegalArgumentException | java.io.IOException e) {
            throw new StubServer.ApiError(214001, "二维码无法识别", new JsonObject());
        }
    }

    private static byte[] field(ByteBuffer in) {
        byte[] bytes = new byte[in.get() & 0xFF];
        in.get(bytes);
        return bytes;
    }

    /** Entry code when the rider is outside, exit code (with its deadline) while in the subway. */
    private Object subwayCode(StubServer.Call call) throws StubServer.ApiError {
        Rider r = rider(call);
        if (r.frozen) {
            throw new StubServer.ApiError(214007, "账户冻结", new JsonObject());
        }
        long now = now();
        if (r.tripEntered != 0 && now - r.tripEntered > TRIP_SECONDS) {
            throw new StubServer.ApiError(214018, "有未结束行程单", new JsonObject());
        }
        if (r.tripEntered == 0 && (r.balance <= 0 || r.balance < rule(2))) {
            throw new StubServer.ApiError(214004, "账户余额不足", new JsonObject());
        }
        String payload = "SUBWAY|" + (r.tripEntered == 0 ? "IN" : "OUT") + "|" + r.accountNo + "|" + now;
        Map<String, String> data = new HashMap<>();
        data.put("qrCodeStr", payload + "|" + Base64.getEncoder().encodeToString(sign(payload.getBytes(StandardCharsets.UTF_8))));
        data.put("outTime", r.tripEntered == 0 ? ""
                : new SimpleDateFormat("HH:mm").format(new Date((r.tripEntered + TRIP_SECONDS + EPOCH_2000) * 1000)));
        return data;
    }

    /** The subway gate: an entry code starts the trip, an exit code ends it and debits the fare. */
    public Object subwayGate(String qrCodeStr) throws StubServer.ApiError {
        String[] parts = qrCodeStr == null ? new String[0] : qrCodeStr.split("\\|");
        if (parts.length != 5 || !verify((ECPublicKeyParameters) platformKey.getPublic(),
                (parts[0] + "|" + parts[1] + "|" + parts[2] + "|" + parts[3]).getBytes(StandardCharsets.UTF_8),
                Base64.getDecoder().decode(parts[4]))) {
            throw new StubServer.ApiError(214001, "二维码无效", new JsonObject());
        }
        for (Rider r : riders) {
            if (r.accountNo.equals(parts[2])) {
                if ("IN".equals(parts[1]) == (r.tripEntered != 0)) {
                    throw new StubServer.ApiError(214001, "二维码已失效", new JsonObject());
                }
                if ("IN".equals(parts[1])) {
                    r.tripEntered = now();
                } else {
                    r.tripEntered = 0;
                    r.balance -= SUBWAY_FARE;
                    fares.book(r, "地铁", SUBWAY_FARE);
                }
                Map<String, String> data = new HashMap<>();
                data.put("avaBalance", String.valueOf(r.balance));
                return data;
            }
        }
        throw new StubServer.ApiError(214014, "该账户不存在", new JsonObject());
    }

    /** sign = MD5("mobile=<mobile>&key=<userId>"); answers whether the mobile is on the whitelist. */
    private Object checkInnerWhite(StubServer.Call call) throws StubServer.ApiError {
        String mobile = call.param("mobile");
        boolean white = false;
        for (Rider r : riders) {
            if (r.mobile.equals(mobile)) {
                if (!md5("mobile=" + mobile + "&key=" + r.userId).equalsIgnoreCase(String.valueOf(call.param("sign")))) {
                    throw new StubServer.ApiError(214001, "签名错误", new JsonObject());
                }
                white = r.white;
            }
        }
        Map<String, Boolean> data = new HashMap<>();
        data.put("flagWhite", white);
        return data;
    }

    /** The address of the authorisation page for the person token's rider. */
    private Object oauthParam(StubServer.Call call) throws StubServer.ApiError {
        Rider r = riderByPersonToken(call.param("personToken"));
        if (r == null) {
            throw new StubServer.ApiError(214014, "该账户不存在", new JsonObject());
        }
        Map<String, String> data = new HashMap<>();
        data.put("reqInfo", "https://" + BASE + "/useropen/authorize?state=" + call.param("state")
                + "&toonNo=" + r.toonNo);
        return data;
    }

    private static long number(String text) throws StubServer.ApiError {
        try {
            return Long.parseLong(text);
        } catch (RuntimeException e) {
            throw new StubServer.ApiError(214001, "参数不正确", new JsonObject());
        }
    }

    private static String md5(String text) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        return String.format("%0" + bytes.length * 2 + "x", new BigInteger(1, bytes));
    }
}
