/*
 * Runs the real-name screens end to end against a seeded stub server: ID-card auth, then bank-card
 * auth with an SMS code, then the resulting level. Helpers find views by type order or exact text,
 * fill the fields and click. waitFor polls the main looper until a condition holds, because server
 * replies arrive on other threads. setUp starts the server and logs in user 10001; a test that
 * needs another account calls login again. Dialogs are read as ShadowDialog's latest one, so the
 * order of resets and waits decides which dialog a check sees.
 */
package com.syvero.toonauth.authentication;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syvero.toon.apps.view.AppDisplayActivity;
import com.syvero.toon.common.utils.BJSharedPreferencesUtil;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toonauth.authentication.model.AuthenticationModel;
import com.syvero.toonauth.authentication.utils.AuthCheckUtil;
import com.syvero.toonauth.authentication.utils.RealNameAuthUtil;
import com.syvero.toon.business.main.view.MainFunctionActivity;
import com.syvero.toonauth.authentication.view.AuthLevelActivity;
import com.syvero.toonauth.authentication.view.AuthSuccessActivity;
import com.syvero.toonauth.authentication.view.AuthenticationBankCardActivity;
import com.syvero.toonauth.authentication.view.PhoneVerifyActivity;
import com.syvero.toonauth.authentication.view.PrimaryAuthenticationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;

import rx.observers.TestSubscriber;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An L1 user does ID-card auth, then bank-card auth with the SMS code, and ends at L3 against the
 * stub server; the error branches the screens map.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthFlowTest {

    /**
     * A fresh server per test on port 0; it is stopped in tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, "stubs/server/seed.json");
        // The origin is set as "toon.server" before any screen is built.
        System.setProperty("toon.server", server.origin());
        login("10001", "pt-10001");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("toon.server");
    }

    /**
     * Writes the user id under "userId" and the person token into the other preferences helper.
     */
    private static void login(String userId, String personToken) {
        SharedPreferencesUtil.getInstance().putString("userId", userId);
        BJSharedPreferencesUtil.getInstance().putPersonToken(personToken);
    }

    /**
     * Lets lambdas and method references serve as waitFor conditions.
     */
    private interface Condition {
        boolean met();
    }

    /**
     * Polls up to 1500 times 10 ms apart, about 15 seconds. One last idle runs whether or not the
     * condition was met, so callers assert afterwards to get a clear failure.
     */
    private static void waitFor(Condition condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the index-th view of the type in depth-first pre-order. It throws
     * IndexOutOfBoundsException when fewer exist.
     */
    private static <V extends View> V find(View root, Class<V> type, int index) {
        java.util.List<View> found = new java.util.ArrayList<>();
        collect(root, type, found);
        return type.cast(found.get(index));
    }

    /**
     * A matching group is added before its children, so a container can take an early index.
     */
    private static void collect(View view, Class<?> type, java.util.List<View> out) {
        if (type.isInstance(view)) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, out);
        }
    }

    private static View button(Activity a, String text) {
        return button(a.getWindow().getDecorView(), text);
    }

    /**
     * Returns the first TextView in pre-order whose whole text equals text, or null. The waits use
     * null to mean "not shown". Buttons extend TextView, so they are found too.
     */
    private static View button(View root, String text) {
        java.util.List<View> found = new java.util.ArrayList<>();
        collect(root, TextView.class, found);
        for (View v : found) if (text.equals(((TextView) v).getText().toString())) return v;
        return null;
    }

    private static PrimaryAuthenticationActivity idCard(String name, String certNo) {
        // Face check is off. The first EditText takes the name and the second the ID number.
        // Submit is clicked without waiting for the reply.
        PrimaryAuthenticationActivity a = Robolectric.buildActivity(PrimaryAuthenticationActivity.class,
                new Intent().putExtra("is_check_face", false)).setup().get();
        View root = a.getWindow().getDecorView();
        find(root, EditText.class, 0).setText(name);
        find(root, EditText.class, 1).setText(certNo);
        button(a, "提交").performClick();
        return a;
    }

    /**
     * The values fill the EditTexts in order: name, ID number, card number, phone.
     */
    private static AuthenticationBankCardActivity bankCard(String... values) {
        AuthenticationBankCardActivity a = Robolectric.setupActivity(AuthenticationBankCardActivity.class);
        for (int i = 0; i < values.length; i++) {
            find(a.getWindow().getDecorView(), EditText.class, i).setText(values[i]);
        }
        button(a, "下一步").performClick();
        return a;
    }

    @Test
    public void bankCardErrorsShowTheirDialogs() throws Exception {
        // With these details the flow ends in the bank verification failure dialog.
        bankCard("张三", "110101199003070011", "6222020000000002", "13900000001");
        waitFor(AuthFlowTest::answerShown);
        assertDialogSays("银行卡认证校验失败，请填写您的真实信息！");
        // Resetting keeps the next wait from seeing the previous failure dialog.
        ShadowDialog.reset();
        AuthenticationBankCardActivity a = bankCard("李四", "110101198505060022", "6222020000000002", "13900000002");
        waitFor(AuthFlowTest::answerShown);
        // An ID number that is already at senior level gives a dialog naming it. Its button leads
        // to MainFunctionActivity.
        assertDialogSays("身份证号110101198505060022已完成高级实名认证，请使用该账号登录");
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "知道了").performClick();
        assertEquals(MainFunctionActivity.class.getName(), next(a).getComponent().getClassName());
    }

    /**
     * Waits until a launch is recorded, then pops it.
     */
    private static Intent next(Activity a) throws InterruptedException {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void l1UserDoesIdCardThenBankCardAndReachesL3() throws Exception {
        PrimaryAuthenticationActivity wrong = idCard("张三", "110101199003079999");
        // A mismatched ID shows its message as text on the screen, not in a dialog.
        waitFor(() -> button(wrong, "身份信息不匹配，请填写您的真实信息") != null);
        assertNotNull(button(wrong, "身份信息不匹配，请填写您的真实信息"));

        Intent success = next(idCard("张三", "110101199003070011"));
        assertEquals(AuthSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The success screen is built from the returned intent. The test then waits until the
        // cache shows L1 and a cert number.
        Robolectric.buildActivity(AuthSuccessActivity.class, success).setup();
        waitFor(() -> "L1".equals(level()) && RealNameAuthUtil.getInstance().readRealNameInfo().getCertNo() != null);

        Intent phone = next(bankCard("张三", "110101199003070011", "6222020000000001", "13900000001"));
        assertEquals(PhoneVerifyActivity.class.getName(), phone.getComponent().getClassName());
        PhoneVerifyActivity verify = Robolectric.buildActivity(PhoneVerifyActivity.class, phone).setup().get();
        button(verify, "获取验证码").performClick();
        // The get-code label disappears once the request is answered.
        waitFor(() -> button(verify, "获取验证码") == null);
        // Reads the stub's SMS outbox for the phone. The "\\A" delimiter reads the whole body as
        // one token, and the regex keeps the digits of "data".
        String code = new Scanner(new URL(server.origin() + "/stub-sms.example/outbox?mobile=13900000001").openStream())
                .useDelimiter("\\A").next().replaceAll(".*\"data\":\"(\\d+)\".*", "$1");
        // Enters a code that always differs from the real one: "111111" when the real code is
        // "000000", else "000000".
        find(verify.getWindow().getDecorView(), EditText.class, 0).setText(code.equals("000000") ? "111111" : "000000");
        button(verify, "提交").performClick();
        waitFor(() -> "验证码有误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码有误，请重新输入", ShadowToast.getTextOfLatestToast());

        find(verify.getWindow().getDecorView(), EditText.class, 0).setText(code);
        button(verify, "提交").performClick();
        Intent done = next(verify);
        assertEquals(AuthSuccessActivity.class.getName(), done.getComponent().getClassName());
        Robolectric.buildActivity(AuthSuccessActivity.class, done).setup();
        // The second success screen is what the test waits on to see L3 cached.
        waitFor(() -> "L3".equals(level()));
        assertEquals("L3", level());
        AuthLevelActivity page = Robolectric.setupActivity(AuthLevelActivity.class);
        assertNotNull(button(page, "当前认证等级：L3 高级认证"));
        // The electronic card list loads after the page opens, so it is waited for separately.
        waitFor(() -> button(page, "我的电子卡片：\n· 电子身份卡") != null);
        assertNotNull(button(page, "我的电子卡片：\n· 电子身份卡"));

        Activity home = Robolectric.setupActivity(Activity.class);
        // The L3 gate now opens the app with no prompt.
        AuthCheckUtil.openAppWithAuthLevel(home, "https://app.example/x?a=1", "L3");
        assertEquals(AppDisplayActivity.class.getName(), next(home).getComponent().getClassName());
    }

    /**
     * Returns null when no info is cached.
     */
    private static String level() {
        return RealNameAuthUtil.getInstance().readRealNameInfo() == null ? null
                : RealNameAuthUtil.getInstance().readRealNameInfo().getCertLevel();
    }

    @Test
    public void idNumberOfAnotherAccountIsRefused() throws Exception {
        // The first account completes ID auth. After switching accounts, the same ID number is
        // refused with the other-account dialog. A senior-level ID gets the senior variant of that
        // dialog.
        next(idCard("张三", "110101199003070011"));
        login("10003", "pt-10003");
        idCard("张三", "110101199003070011");
        waitFor(AuthFlowTest::answerShown);
        assertDialogSays("该身份证号已被其他账号认证");
        idCard("李四", "110101198505060022");
        // Waits on the senior wording because the previous refusal stays the latest dialog until
        // the new one appears.
        waitFor(() -> dialogText().contains("高级认证"));
        assertDialogSays("该身份证号已被其他账号高级认证");
    }

    /** A dialog other than the loading one is showing. */
    private static boolean answerShown() {
        // Empty text means no dialog. Loading dialogs, whose text starts with "加载中", do not count.
        return !dialogText().isEmpty() && !dialogText().startsWith("加载中");
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The first TextView in the latest dialog, or "" when there is none.
        return d == null ? "" : find(d.getWindow().getDecorView(), TextView.class, 0).getText().toString();
    }

    private static void assertDialogSays(String text) {
        assertNotNull(ShadowDialog.getLatestDialog());
        assertEquals(text, dialogText());
    }

    @Test
    public void lapsedBankTokenClosesVerifyWithTokenFlag() throws Exception {
        // The bank token is one the server does not know. Asking for a code brings a dialog.
        // Confirming it finishes the screen with RESULT_CANCELED and isTokenEffect set to true.
        PhoneVerifyActivity verify = Robolectric.buildActivity(PhoneVerifyActivity.class,
                new Intent().putExtra("bank_token", "no-such-token")).setup().get();
        button(verify, "获取验证码").performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(verify.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(verify).getResultCode());
        assertTrue(shadowOf(verify).getResultIntent().getBooleanExtra("isTokenEffect", false));
    }
}
