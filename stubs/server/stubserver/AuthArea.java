/*
 * Stub backend, real-name authentication: the auth platform (uias.city.example/member/app/np),
 * the e-card service (ecard.city.example), the pay-account opening (pay.vendor.example/web) and the
 * real-name password/SMS/photo service (api.certapply.example). Users are found by the
 * "personToken" header (or body field), seeded or issued at login, or by toonNo. Seed: "auth" with "users", "identities"
 * (certNo, certName and the enrolled face photo file), "bankCards" and "sdkList".
 * SMS codes are printed and kept in an outbox: GET stub-sms.example/outbox?mobile=... gives the last.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Keeps all state in memory: seeded users, an ID registry of names and face-photo hashes, bank
 * cards, and verify tickets keyed by random UUID strings. The identity and bank flows follow one
 * order: a check call validates the input and issues a Ticket, and a later call must present its
 * verifyToken, which is accepted only for its own kind and before it expires, before certify
 * raises the user's level. The password flow keeps one "pwd-" ticket per toonNo for its SMS code
 * instead. Certifying an ID number clears it from any other account, and the face check compares a
 * SHA-256 of the uploaded photo with the hash of the seeded file. A correct password or SMS code
 * yields a pwdToken, and savePassword removes that token when it is presented.
 */
class AuthArea implements StubServer.Area {

    static final String UIAS = "uias.city.example/member/app/np";
    static final String ECARD = "ecard.city.example";
    static final String CERT = "api.certapply.example";
    static final long TOKEN_TTL = 10 * 60 * 1000L;
    static final long SMS_TTL = 5 * 60 * 1000L;
    static final int SMS_PER_DAY = 5;
    static final int MAX_TRIES = 5;

    static class User {
        String personToken, userId, mobile, toonNo, certLevel = "L1", certName, certNo, password, photoUrl;
        boolean identy, face, bank, payAccount;
        int pwdFails, smsSent;
        final List<String> ecards = new ArrayList<>();
    }

    /** An issued verify token and what it stands for. */
    static class Ticket {
        User user;
        String kind, certNo, certName, mobile, autoId, validateId, code;
        long expires, codeExpires;
        int tries;
    }

    private final List<User> users = new ArrayList<>();
    private final Map<String, String[]> identities = new HashMap<>();
    private final Map<String, String[]> bankCards = new HashMap<>();
    private final Map<String, Ticket> tickets = new HashMap<>();
    private final Map<String, String> pwdTokens = new HashMap<>();
    private final Map<String, String> outbox = new LinkedHashMap<>();
    private final List<String> sdkList = new ArrayList<>();
    private final Random random = new Random();

    @Override
    public void register(StubServer server, JsonObject seed) {
        JsonObject auth = seed.getAsJsonObject("auth");
        if (auth != null) {
            for (JsonElement e : auth.getAsJsonArray("users")) {
                JsonObject o = e.getAsJsonObject();
                User u = new User();
                u.personToken = str(o, "personToken");
                u.userId = str(o, "userId");
                u.mobile = str(o, "mobile");
                u.toonNo = str(o, "toonNo");
                u.certLevel = o.has("certLevel") ? str(o, "certLevel") : "L1";
                u.certName = str(o, "certName");
                u.certNo = str(o, "certNo");
                u.identy = u.certNo != null;
                u.face = "L2".equals(u.certLevel);
                u.bank = "L3".equals(u.certLevel);
                u.password = o.has("password") ? sha256(str(o, "password").getBytes()) : null;
                if (o.has("ecards")) {
                    for (JsonElement c : o.getAsJsonArray("ecards")) {
                        u.ecards.add(c.getAsString());
                    }
                }
                users.add(u);
            }
            for (JsonElement e : auth.getAsJsonArray("identities")) {
                JsonObject o = e.getAsJsonObject();
                identities.put(str(o, "certNo"), new String[]{str(o, "certName"), faceHash(str(o, "face"))});
            }
            for (JsonElement e : auth.getAsJsonArray("bankCards")) {
                JsonObject o = e.getAsJsonObject();
                bankCards.put(str(o, "cardNo"), new String[]{str(o, "certNo"), str(o, "certName"), str(o, "mobile")});
            }
            for (JsonElement e : auth.getAsJsonArray("sdkList")) {
                sdkList.add(e.getAsString());
            }
        }
        server.route(UIAS + "/getUserCertInfo", c -> certInfo(user(c)));
        server.route(UIAS + "/getUserCertStatus", c -> certStatus(user(c)));
        server.route(UIAS + "/doIDCertificate", this::doIdCertificate);
        server.route(UIAS + "/checkCardInfo", this::checkCardInfo);
        server.route(UIAS + "/getSdkList", c -> sdkList);
        server.route(UIAS + "/doFaceCertificate", this::doFaceCertificate);
        server.route(UIAS + "/checkBankInfo", this::checkBankInfo);
        server.route(UIAS + "/sendSmsCodeToBankMobile", c -> {
            Ticket t = ticket(c.param("verifyToken"), "bank");
            send(t.user, t, t.mobile);
            return new JsonObject();
        });
        server.route(UIAS + "/doBankCertificate", this::doBankCertificate);
        server.route(ECARD + "/ecard/queryEcardIcons", this::queryEcardIcons);
        server.route(ECARD + "/cert/getSocialOneCardPic", this::ecardPic);
        server.route("pay.vendor.example/web/useropen/createUserPayAccount", c -> {
            byToonNo(c.param("toonNo")).payAccount = true;
            return new JsonObject();
        });
        server.route(CERT + "/user/password/passwordIsLocked", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("isLocked", byToonNo(c.param("toonNo")).pwdFails >= MAX_TRIES ? "1" : "0");
            return o;
        });
        server.route(CERT + "/user/password/savePassword", this::savePassword);
        server.route(CERT + "/user/password/validPassword", this::validPassword);
        server.route(CERT + "/user/common/sendSmsCode", c -> {
            User u = byToonNo(c.param("toonNo"));
            Ticket t = pwdTicket(u);
            send(u, t, u.mobile);
            return new JsonObject();
        });
        server.route(CERT + "/user/common/validSmsCode", c -> validSms(c, false));
        server.route(CERT + "/user/common/validSmsCodeAndCertNo", c -> validSms(c, true));
        server.route(CERT + "/autoAudit/setPersonalizedPhoto", c -> {
            User u = byToonNo(c.param("toonNo"));
            Base64.getDecoder().decode(c.param("photo"));
            u.photoUrl = "https://" + CERT + "/photo/" + u.toonNo + "/" + UUID.randomUUID() + ".jpg";
            JsonObject o = new JsonObject();
            o.addProperty("photoUrl", u.photoUrl);
            return o;
        });
        server.route("stub-sms.example/outbox", c -> outbox.get(c.param("mobile")));
    }

    private Object certInfo(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("certLevel", u.certLevel);
        o.addProperty("toonNo", u.toonNo);
        o.addProperty("certName", u.certName);
        o.addProperty("certNo", u.certNo);
        if (u.certNo != null && u.certNo.length() == 18) {
            o.addProperty("birthday", u.certNo.substring(6, 14));
            o.addProperty("sex", (u.certNo.charAt(16) - '0') % 2 == 1 ? "男" : "女");
        }
        return o;
    }

    private Object certStatus(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("certLevel", u.certLevel);
        o.addProperty("certIdentyStatus", u.identy ? "1" : "0");
        o.addProperty("certFaceStatus", u.face ? "1" : "0");
        o.addProperty("certBankCardStatus", u.bank ? "1" : "0");
        return o;
    }

    /** Name and ID number must match the registry, and the ID number must not belong to another account. */
    private void checkIdentity(User u, String certNo, String certName, boolean change) throws StubServer.ApiError {
        String[] id = certNo == null ? null : identities.get(certNo);
        if (id == null || !id[0].equals(certName) || (u.certNo != null && !u.certNo.equals(certNo) && !change)) {
            throw new StubServer.ApiError(3000003, "身份信息不匹配", new JsonObject());
        }
        for (User other : users) {
            if (other != u && certNo.equals(other.certNo)) {
                if ("L3".equals(other.certLevel)) {
                    throw new StubServer.ApiError(3000006, "该身份证已高级认证", new JsonObject());
                }
                if (!change) {
                    throw new StubServer.ApiError(3000005, "该身份证已被其他账号认证", new JsonObject());
                }
            }
        }
    }

    private Object doIdCertificate(StubServer.Call c) throws StubServer.ApiError {
        User u = user(c);
        String certNo = c.param("certNo");
        checkIdentity(u, certNo, c.param("certName"), "1".equals(c.param("isChange")));
        Ticket t = issue(u, "face", certNo, c.param("certName"), null);
        String verifyToken = key(t);
        if (!"L2".equals(c.param("userLevelCode"))) {
            certify(u, certNo, t.certName, "L1");
            tickets.remove(verifyToken);
        }
        JsonObject o = result(u);
        o.addProperty("certName", t.certName);
        o.addProperty("autoId", t.autoId);
        o.addProperty("validateId", t.validateId);
        o.addProperty("personalId", certNo);
        o.addProperty("verifyToken", verifyToken);
        return o;
    }

    private Object checkCardInfo(StubServer.Call c) throws StubServer.ApiError {
        User u = user(c);
        checkIdentity(u, c.param("certNo"), c.param("certName"), "1".equals(c.param("isChange")));
        JsonObject o = new JsonObject();
        o.addProperty("verifyToken", key(issue(u, "face", c.param("certNo"), c.param("certName"), null)));
        return o;
    }

    private Object doFaceCertificate(StubServer.Call c) throws StubServer.ApiError {
        Ticket t = ticket(c.param("verifyToken"), "face");
        if (!t.autoId.equals(c.param("autoId")) || !t.validateId.equals(c.param("validateId"))) {
            throw new StubServer.ApiError(6000010, "认证信息已失效", new JsonObject());
        }
        String photo = c.param("photo");
        String hash = photo == null ? null : sha256(Base64.getMimeDecoder().decode(photo));
        if (hash == null || !hash.equals(identities.get(t.certNo)[1])) {
            throw new StubServer.ApiError(3000003, "人脸比对不一致", new JsonObject());
        }
        tickets.remove(key(t));
        certify(t.user, t.certNo, t.certName, "L2");
        t.user.face = true;
        JsonObject o = result(t.user);
        o.addProperty("username", t.certName);
        return o;
    }

    private Object checkBankInfo(StubServer.Call c) throws StubServer.ApiError {
        User u = user(c);
        String certNo = c.param("certNo");
        checkIdentity(u, certNo, c.param("certName"), "1".equals(c.param("isChange")));
        String[] card = bankCards.get(c.param("cardNo"));
        if (card == null || !card[0].equals(certNo) || !card[1].equals(c.param("certName"))
                || !card[2].equals(c.param("bankMobile"))) {
            throw new StubServer.ApiError(3000003, "银行卡信息不匹配", new JsonObject());
        }
        JsonObject o = new JsonObject();
        o.addProperty("verifyToken", key(issue(u, "bank", certNo, card[1], card[2])));
        return o;
    }

    private Object doBankCertificate(StubServer.Call c) throws StubServer.ApiError {
        Ticket t = ticket(c.param("verifyToken"), "bank");
        checkCode(t, c.param("smsCode"));
        tickets.remove(key(t));
        certify(t.user, t.certNo, t.certName, "L3");
        t.user.bank = true;
        JsonObject o = result(t.user);
        o.addProperty("certName", t.certName);
        return o;
    }

    private Object queryEcardIcons(StubServer.Call c) throws StubServer.ApiError {
        List<JsonObject> list = new ArrayList<>();
        for (String name : user(c).ecards) {
            JsonObject o = new JsonObject();
            o.addProperty("iconName", name);
            o.addProperty("iconUrl", "https://" + ECARD + "/icon/" + list.size() + ".png");
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("ecardIconsInfoList", new com.google.gson.Gson().toJsonTree(list));
        return o;
    }

    private Object ecardPic(StubServer.Call c) throws StubServer.ApiError {
        User u = user(c);
        if (!u.toonNo.equals(c.param("toonNo")) || u.ecards.isEmpty()) {
            throw new StubServer.ApiError(3000003, "没有电子卡片", new JsonObject());
        }
        BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x2D7AF5));
        g.fillRect(0, 0, 320, 200);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        JsonObject o = new JsonObject();
        o.addProperty("ecardTittle", "您的" + u.ecards.get(0) + "已生成");
        o.addProperty("oneCardBase64", Base64.getEncoder().encodeToString(out.toByteArray()));
        return o;
    }

    private Object savePassword(StubServer.Call c) throws StubServer.ApiError {
        User u = byToonNo(c.param("toonNo"));
        if (!u.toonNo.equals(pwdTokens.remove(c.param("pwdToken")))) {
            throw new StubServer.ApiError(6000010, "验证已失效，请重新验证", new JsonObject());
        }
        u.password = c.param("password");
        u.pwdFails = 0;
        return new JsonObject();
    }

    private Object validPassword(StubServer.Call c) throws StubServer.ApiError {
        User u = byToonNo(c.param("toonNo"));
        if (u.pwdFails >= MAX_TRIES) {
            throw new StubServer.ApiError(6000009, "密码已锁定", new JsonObject());
        }
        if (u.password == null || !u.password.equals(c.param("password"))) {
            u.pwdFails++;
            throw new StubServer.ApiError(2000002, "密码错误", new JsonObject());
        }
        u.pwdFails = 0;
        return pwdToken(u);
    }

    private Object validSms(StubServer.Call c, boolean withCertNo) throws StubServer.ApiError {
        User u = byToonNo(c.param("toonNo"));
        if (withCertNo && (u.certNo == null || !u.certNo.equals(c.param("certificationNo")))) {
            throw new StubServer.ApiError(3000003, "身份证号不正确", new JsonObject());
        }
        Ticket t = tickets.get("pwd-" + u.toonNo);
        if (t == null) {
            throw new StubServer.ApiError(2000008, "验证码已过期", new JsonObject());
        }
        checkCode(t, c.param("identifyCode"));
        tickets.remove(key(t));
        return pwdToken(u);
    }

    private JsonObject pwdToken(User u) {
        String token = UUID.randomUUID().toString();
        pwdTokens.put(token, u.toonNo);
        JsonObject o = new JsonObject();
        o.addProperty("pwdToken", token);
        return o;
    }

    private void checkCode(Ticket t, String code) throws StubServer.ApiError {
        if (t.code == null || System.currentTimeMillis() > t.codeExpires) {
            throw new StubServer.ApiError(2000008, "验证码已过期", new JsonObject());
        }
        if (t.tries >= MAX_TRIES) {
            throw new StubServer.ApiError(6000009, "验证次数过多", new JsonObject());
        }
        if (!t.code.equals(code)) {
            t.tries++;
            throw new StubServer.ApiError(2000002, "验证码错误", new JsonObject());
        }
    }

    private void send(User u, Ticket t, String mobile) throws StubServer.ApiError {
        if (u.smsSent >= SMS_PER_DAY) {
            throw new StubServer.ApiError(6000007, "发送次数过多", new JsonObject());
        }
        u.smsSent++;
        t.code = String.format("%06d", random.nextInt(1000000));
        t.codeExpires = System.currentTimeMillis() + SMS_TTL;
        t.tries = 0;
        outbox.put(mobile, t.code);
        System.out.println("[sms] " + mobile + ": " + t.code);
    }

    /** One account per ID number: a change moves the ID (and its lower level) off the other account. */
    private void certify(User u, String certNo, String certName, String level) {
        for (User other : users) {
            if (other != u && certNo.equals(other.certNo)) {
                other.certNo = null;
                other.certName = null;
                other.identy = other.face = other.bank = false;
                other.certLevel = "L1";
            }
        }
        u.certNo = certNo;
        u.certName = certName;
        u.identy = true;
        if (level.compareTo(u.certLevel) > 0) {
            u.certLevel = level;
        }
        if (!"L1".equals(level) && !u.ecards.contains("电子身份卡")) {
            u.ecards.add("电子身份卡");
        }
    }

    private JsonObject result(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("cardFlag", u.ecards.isEmpty() ? "0" : "1");
        o.addProperty("passwordFlag", u.password == null ? "0" : "1");
        o.addProperty("certName", u.certName);
        o.addProperty("toonNo", u.toonNo);
        o.addProperty("toonCard", u.toonNo);
        return o;
    }

    private Ticket issue(User u, String kind, String certNo, String certName, String mobile) {
        Ticket t = new Ticket();
        t.user = u;
        t.kind = kind;
        t.certNo = certNo;
        t.certName = certName;
        t.mobile = mobile;
        t.autoId = UUID.randomUUID().toString();
        t.validateId = UUID.randomUUID().toString();
        t.expires = System.currentTimeMillis() + TOKEN_TTL;
        tickets.put(UUID.randomUUID().toString(), t);
        return t;
    }

    private Ticket pwdTicket(User u) {
        Ticket t = new Ticket();
        t.user = u;
        t.kind = "pwd";
        t.expires = Long.MAX_VALUE;
        tickets.put("pwd-" + u.toonNo, t);
        return t;
    }

    private String key(Ticket t) {
        for (Map.Entry<String, Ticket> e : tickets.entrySet()) {
            if (e.getValue() == t) {
                return e.getKey();
            }
        }
        return null;
    }

    private Ticket ticket(String token, String kind) throws StubServer.ApiError {
        Ticket t = token == null ? null : tickets.get(token);
        if (t == null || !kind.equals(t.kind) || System.currentTimeMillis() > t.expires) {
            throw new StubServer.ApiError(6000010, "认证信息已失效", new JsonObject());
        }
        return t;
    }

    private User user(StubServer.Call c) throws StubServer.ApiError {
        String token = c.header("personToken");
        if (token == null) {
            token = c.param("personToken");
        }
        String userId = LoginArea.userIdOfPersonToken(token);
        for (User u : users) {
            if ((u.personToken != null && u.personToken.equals(token)) || u.userId.equals(userId)) {
                return u;
            }
        }
        throw new StubServer.ApiError(110001, "personToken无效", new JsonObject());
    }

    private User byToonNo(String toonNo) throws StubServer.ApiError {
        for (User u : users) {
            if (u.toonNo.equals(toonNo)) {
                return u;
            }
        }
        throw new StubServer.ApiError(110002, "用户不存在", new JsonObject());
    }

    private static String faceHash(String file) {
        try {
            return file == null ? null : sha256(Files.readAllBytes(Paths.get("stubs/server", file)));
        } catch (IOException e) {
            return null;
        }
    }

    private static String sha256(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
