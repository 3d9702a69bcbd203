/*
 * Stub backend, login (uias.city.example/auth): users with mobile and password (stored as the app's
 * LoginUtils.encryptPwd makes it, SHA-256 hex), SMS codes that getVCode issues and that expire,
 * sign-in by password or code, the code check before login (register / forget password), the new
 * password set with the token of that check, and the tokens it hands out. Seed: "login.users", "login.vcodeValidSeconds". The SMS itself goes to the
 * outbox (sentCode) and the console, standing for the phone that receives it.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class LoginArea implements StubServer.Area {

    static final String BASE = "uias.city.example/auth";

    /** The codes last sent to each mobile, as the phone would show them. */
    private static final Map<String, String> outbox = new HashMap<>();
    /** personToken -> userId, for other areas that take the person token. */
    private static final Map<String, String> personTokens = new HashMap<>();

    private static class User {
        String userId;
        String mobile;
        String teleCode;
        String password;
        String loginProtectStatus = "0";
    }

    private static class Code {
        String code;
        long expiresAt;
    }

    private final List<User> users = new ArrayList<>();
    private final Map<String, Code> codes = new HashMap<>();
    /** token -> userId, of the sign-ins and code checks. */
    private final Map<String, String> tokens = new HashMap<>();
    private final Random random = new Random();
    private long validMillis = 300_000;
    private int userSeq = 20000;

    public static synchronized String sentCode(String mobile) {
        return outbox.get(mobile);
    }

    public static synchronized String userIdOfPersonToken(String personToken) {
        return personTokens.get(personToken);
    }

    @Override
    public void register(StubServer server, JsonObject seed) {
        JsonObject login = seed.getAsJsonObject("login");
        if (login != null) {
            if (login.has("vcodeValidSeconds")) {
                validMillis = login.get("vcodeValidSeconds").getAsLong() * 1000;
            }
            for (JsonElement e : login.getAsJsonArray("users")) {
                JsonObject o = e.getAsJsonObject();
                User u = new User();
                u.userId = o.get("userId").getAsString();
                u.mobile = o.get("mobile").getAsString();
                u.teleCode = o.has("teleCode") ? o.get("teleCode").getAsString() : "0086";
                u.password = o.get("password").getAsString();
                if (o.has("loginProtectStatus")) {
                    u.loginProtectStatus = o.get("loginProtectStatus").getAsString();
                }
                users.add(u);
            }
        }
        server.route(BASE + "/user/getVCode", this::getVCode);
        server.route(BASE + "/user/getPersonToken", this::loginByPassword);
        server.route(BASE + "/user/getPersonTokenWithVCode", this::loginByCode);
        server.route(BASE + "/user/checkVCodeBeforeLogin", this::checkVCode);
        server.route(BASE + "/user/resetPassword", this::resetPassword);
        server.route(BASE + "/user/checkPasswordAfterLogin", this::checkPasswordAfterLogin);
        server.route(BASE + "/user/setLoginProtectStatus", this::setLoginProtectStatus);
    }

    private User user(String mobile) {
        for (User u : users) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    private static String required(StubServer.Call call, String name) throws StubServer.ApiError {
        String value = call.param(name);
        if (value == null || value.trim().isEmpty()) {
            throw new StubServer.ApiError(214001, "参数不正确", new JsonObject());
        }
        return value.trim();
    }

    /** Issues a 6-digit code for the mobile (replacing an earlier one); tells whether it is registered. */
    private Object getVCode(StubServer.Call call) throws StubServer.ApiError {
        String mobile = required(call, "mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new StubServer.ApiError(100006, "手机号格式不正确", new JsonObject());
        }
        Code c = new Code();
        c.code = String.format("%06d", random.nextInt(1_000_000));
        c.expiresAt = System.currentTimeMillis() + validMillis;
        codes.put("1:" + mobile, c);
        synchronized (LoginArea.class) {
            outbox.put(mobile, c.code);
        }
        System.out.println("[stub sms] " + mobile + ": 验证码 " + c.code);
        JsonObject data = new JsonObject();
        data.addProperty("isRegister", user(mobile) != null ? "1" : "0");
        return data;
    }

    /** Checks and uses up the code of this type sent to the mobile. */
    private void useCode(String type, String mobile, String code) throws StubServer.ApiError {
        Code c = codes.get(type + ":" + mobile);
        if (c == null || !c.code.equals(code)) {
            throw new StubServer.ApiError(100003, "验证码错误", new JsonObject());
        }
        if (System.currentTimeMillis() > c.expiresAt) {
            codes.remove(type + ":" + mobile);
            throw new StubServer.ApiError(100004, "验证码已过期，请重新获取", new JsonObject());
        }
        codes.remove(type + ":" + mobile);
    }

    private Object loginByPassword(StubServer.Call call) throws StubServer.ApiError {
        String mobile = required(call, "mobile");
        String password = required(call, "password");
        User u = user(mobile);
        if (u == null || !u.password.equalsIgnoreCase(password)) {
            throw new StubServer.ApiError(100002, "手机号或密码错误", new JsonObject());
        }
        return session(u);
    }

    /** Sign-in of a registered user with the SMS code, which travels in "password". */
    private Object loginByCode(StubServer.Call call) throws StubServer.ApiError {
        String mobile = required(call, "mobile");
        String code = required(call, "password");
        User u = user(mobile);
        if (u == null) {
            throw new StubServer.ApiError(100005, "该手机号未注册", new JsonObject());
        }
        useCode("1", mobile, code);
        return session(u);
    }

    /** Code check before login (type "1" SMS, "2" e-mail): signs the user in, registering a new mobile. */
    private Object checkVCode(StubServer.Call call) throws StubServer.ApiError {
        String mobile = required(call, "mobile");
        String code = required(call, "mobileVerfiyCode");
        String type = required(call, "type");
        useCode(type, mobile, code);
        User u = user(mobile);
        if (u == null) {
            u = new User();
            u.userId = String.valueOf(++userSeq);
            u.mobile = mobile;
            u.teleCode = call.param("teleCode");
            u.password = "";
            users.add(u);
        }
        return session(u);
    }

    /** New login password (as encryptPwd makes it) of the mobile whose code check gave the token; signs in. */
    private Object resetPassword(StubServer.Call call) throws StubServer.ApiError {
        User u = user(required(call, "mobile"));
        String password = required(call, "password");
        if (u == null || !u.userId.equals(tokens.remove(call.param("token")))) {
            throw new StubServer.ApiError(100007, "验证已失效，请重新获取验证码", new JsonObject());
        }
        u.password = password;
        return session(u);
    }

    private Object session(User u) {
        JsonObject data = new JsonObject();
        data.addProperty("userId", u.userId);
        data.addProperty("mobile", u.mobile);
        String token = UUID.randomUUID().toString();
        tokens.put(token, u.userId);
        data.addProperty("token", token);
        String personToken = UUID.randomUUID().toString();
        synchronized (LoginArea.class) {
            personTokens.put(personToken, u.userId);
        }
        data.addProperty("personToken", personToken);
        data.addProperty("hasPassword", u.password.isEmpty() ? "0" : "1");
        data.addProperty("loginProtectStatus", u.loginProtectStatus);
        return data;
    }

    // ---- login password protect (issue 11, helper "pwd") ----

    /** Checks a signed-in user's login password (SHA-256 hex, in "mobileVerfiyCode"). */
    private Object checkPasswordAfterLogin(StubServer.Call call) throws StubServer.ApiError {
        User u = user(required(call, "mobile"));
        String password = required(call, "mobileVerfiyCode");
        if (u == null || u.password.isEmpty() || !u.password.equalsIgnoreCase(password)) {
            throw new StubServer.ApiError(100002, "密码错误", new JsonObject());
        }
        return new JsonObject();
    }

    /** Saves the login-protect switch ("1" on, "0" off) of the user. */
    private Object setLoginProtectStatus(StubServer.Call call) throws StubServer.ApiError {
        String userId = required(call, "userId");
        String status = required(call, "loginProtectStatus");
        if (!"0".equals(status) && !"1".equals(status)) {
            throw new StubServer.ApiError(214001, "参数不正确", new JsonObject());
        }
        for (User u : users) {
            if (u.userId.equals(userId)) {
                u.loginProtectStatus = status;
                JsonObject data = new JsonObject();
                data.addProperty("loginProtectStatus", status);
                return data;
            }
        }
        throw new StubServer.ApiError(100005, "用户不存在", new JsonObject());
    }
    // ---- end login password protect ----
}
