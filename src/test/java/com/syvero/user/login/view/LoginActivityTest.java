/*
 * Drives LoginActivity against a stub server seeded from JSON: password login, code login,
 * registration by code, and the refusal of wrong, used or expired codes. setUp starts the server
 * through start and builds a fresh activity; tearDown stops the server and clears the toon.server
 * property. type, tap and submit act on the activity field, so a test that rebuilds the activity
 * keeps using the same helpers. assertEntered checks both which screen follows a login and what
 * the login stored, including the person token held in two preference stores.
 */
package com.syvero.user.login.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.syvero.toon.R;
import com.syvero.toon.business.basicmodule.card.view.BJCreateCardNewActivity;
import com.syvero.toon.business.main.view.MainFunctionActivity;
import com.syvero.toon.common.utils.BJSharedPreferencesUtil;
import com.syvero.toon.common.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import stubserver.LoginArea;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login screen against the stub server: what a user types and taps, and where it leads.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private StubServer server;
    /**
     * Tests that need a fresh screen reassign this, and every helper reads it.
     */
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        start("stubs/server/seed.json");
        activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
    }

    /**
     * Also called during a test to restart the server from a changed seed.
     */
    private void start(String seed) throws Exception {
        server = StubServer.start(0, seed);
        System.setProperty("toon.server", server.origin());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("toon.server");
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps, then lets the request run until a toast shows or a screen opens. */
    private Intent submit(int id) throws InterruptedException {
        // The reset keeps a toast from an earlier step from ending the wait early.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        // 500 rounds of 10 ms give the request about 5 seconds; null is returned on timeout.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null || ShadowToast.getLatestToast() != null) {
                return next;
            }
            Thread.sleep(10);
        }
        return null;
    }

    private Intent loginByPassword(String phone, String password) throws InterruptedException {
        type(R.id.et_login_phone, phone);
        type(R.id.et_login_password, password);
        return submit(R.id.btn_login);
    }

    private void toCodeLogin() {
        // Switches the screen from password login to code login.
        tap(R.id.tv_message_login);
    }

    private Intent loginByCode(String phone, boolean fetchCode, String code) throws InterruptedException {
        type(R.id.et_login_phone, phone);
        if (fetchCode) {
            submit(R.id.tv_get_vcode);
            // The code is read from the server only after this toast confirms it was sent.
            assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        }
        // A null code means the one the server issued for this phone.
        type(R.id.et_login_vcode, code == null ? LoginArea.sentCode(phone) : code);
        return submit(R.id.btn_login);
    }

    private static void assertEntered(Intent next, String userId) {
        String screen = next.getComponent().getClassName();
        // Either the card-creation screen or the main screen counts as entering the app.
        assertTrue(screen, screen.equals(BJCreateCardNewActivity.class.getName())
                || screen.equals(MainFunctionActivity.class.getName()));
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        assertTrue(sp.getIsLoginSuccess());
        assertEquals(userId, sp.getUserId());
        // A login token must have been stored.
        assertFalse(sp.getToken().isEmpty());
        String personToken = BJSharedPreferencesUtil.getInstance().getPersonToken();
        // userIdOfPersonToken maps the token back to its user on the stub server.
        assertEquals(userId, LoginArea.userIdOfPersonToken(personToken));
        // the store that auth and the H5 pages read
        assertEquals(personToken, com.syvero.toonauth.authentication.utils.BJSharedPreferencesUtil.getInstance().getPersonToken());
    }

    @Test
    public void emptyFieldsGetTheScreensPromptsAndSendNothing() throws Exception {
        // A missing phone or password gives the screen's prompt, and no login is stored.
        assertNull(loginByPassword("", "123456"));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertNull(loginByPassword("13800000001", ""));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertFalse(SharedPreferencesUtil.getInstance().getIsLoginSuccess());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        assertNull(loginByPassword("13800000001", "654321"));
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        // An unknown phone gets the same message as a wrong password.
        assertNull(loginByPassword("13900000009", "123456"));
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(SharedPreferencesUtil.getInstance().getIsLoginSuccess());
    }

    @Test
    public void rightPasswordLogsInAndGoesOn() throws Exception {
        assertEntered(loginByPassword("13800000001", "123456"), "10001");
        assertEquals("13800000001", SharedPreferencesUtil.getInstance().getMobile());
        // The tele code stored is LoginActivity's constant.
        assertEquals(LoginActivity.TELE_CODE, SharedPreferencesUtil.getInstance().getTeleCode());
    }

    @Test
    public void codeLoginWithTheIssuedCode() throws Exception {
        toCodeLogin();
        assertEntered(loginByCode("13800000002", true, null), "10002");
    }

    @Test
    public void codeLoginRejectsWrongAndUsedCodes() throws Exception {
        toCodeLogin();
        type(R.id.et_login_phone, "13800000002");
        submit(R.id.tv_get_vcode);
        String code = LoginArea.sentCode("13800000002");
        // Keeps the first five characters and flips the sixth between 0 and 1; for example, 123450
        // becomes 123451.
        String wrong = code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0');
        assertNull(loginByCode("13800000002", false, wrong));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEntered(loginByCode("13800000002", false, code), "10002");
        // a code is good for one login
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        toCodeLogin();
        assertNull(loginByCode("13800000002", false, code));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void codeLoginOfANewMobileRegisters() throws Exception {
        toCodeLogin();
        Intent next = loginByCode("13700000007", true, null);
        String userId = SharedPreferencesUtil.getInstance().getUserId();
        // A new mobile gets a non-empty user id that differs from the seeded user's.
        assertNotEquals("", userId);
        assertNotEquals("10001", userId);
        assertEntered(next, userId);
    }

    @Test
    public void expiredCodeIsRefused() throws Exception {
        server.stop();
        // The regex sets vcodeValidSeconds to 0 and allows spaces after the colon, so issued codes
        // expire at once.
        String seed = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)
                .replaceFirst("\"vcodeValidSeconds\": *\\d+", "\"vcodeValidSeconds\": 0");
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.getBytes(StandardCharsets.UTF_8));
        // The server restarts from a temp copy, and the seed file itself is left unchanged.
        start(file.toString());
        toCodeLogin();
        type(R.id.et_login_phone, "13800000002");
        submit(R.id.tv_get_vcode);
        // The short sleep lets the zero-second validity run out before the code is used.
        Thread.sleep(5);
        assertNull(loginByCode("13800000002", false, null));
        assertEquals("验证码已过期，请重新获取", ShadowToast.getTextOfLatestToast());
        assertFalse(SharedPreferencesUtil.getInstance().getIsLoginSuccess());
    }
}
