/*
 * Covers changing the real-name password through the stub server. The old-password screen either
 * checks the old password and hands a password token to the set-password screen, or routes to
 * phone verification. On that path the SMS code is read back from the stub server's outbox and
 * submitted. Screens are driven by fill, which writes values into the EditTexts in layout order
 * and then clicks the button with the given text. Each screen is built from the intent the
 * previous one started, so extras such as the toon id and the token flow as the app passes them.
 */
package com.syvero.toonauth.authentication;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syvero.toonauth.authentication.mutual.AuthenticationAssist;
import com.syvero.toonauth.authentication.view.CheckOldPwdActivity;
import com.syvero.toonauth.authentication.view.PhoneVerifyActivity;
import com.syvero.toonauth.authentication.view.SetPwdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Changing the real-name password: the old one or an SMS code is checked, the new one saved with the token. */
@RunWith(RobolectricTestRunner.class)
public class RealNamePasswordTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, "stubs/server/seed.json");
        System.setProperty("toon.server", server.origin());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("toon.server");
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Values are taken one per EditText in layout order, hidden fields included. Fewer values than
     * fields throws ArrayIndexOutOfBoundsException, and extra values are ignored. The button is
     * clicked only after every field is set, and every view with that text gets the click.
     */
    private static void fill(View root, String buttonText, String... values) {
        List<TextView> views = new ArrayList<>();
        collect(root, views);
        int i = 0;
        for (TextView v : views) if (v instanceof EditText) v.setText(values[i++]);
        for (TextView v : views) if (buttonText.equals(v.getText().toString())) v.performClick();
    }

    private static void collect(View view, List<TextView> out) {
        if (view instanceof TextView) out.add((TextView) view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    /**
     * Builds the old-password screen for toon id 100002 and submits the given password without
     * waiting; the caller waits for the outcome.
     */
    private static CheckOldPwdActivity check(String old) {
        CheckOldPwdActivity a = Robolectric.buildActivity(CheckOldPwdActivity.class,
                new Intent().putExtra(AuthenticationAssist.TOON_ID, "100002")).setup().get();
        fill(a.getWindow().getDecorView(), "下一步", old);
        return a;
    }

    @Test
    public void oldPasswordCheckedThenNewOneSaved() throws Exception {
        CheckOldPwdActivity a = check("123456");
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SetPwdActivity.class.getName(), next.getComponent().getClassName());
        // The token from the old-password check must travel in the intent to the set screen.
        assertNotNull(next.getStringExtra(AuthenticationAssist.PWD_TOKEN));

        SetPwdActivity set = Robolectric.buildActivity(SetPwdActivity.class, next).setup().get();
        // The set screen has two fields, the new password and its confirmation, and both get the
        // same value here.
        fill(set.getWindow().getDecorView(), "确定", "654321", "654321");
        // The set screen finishes itself once the save succeeds.
        waitFor(set::isFinishing);
        assertEquals("实名密码设置成功", ShadowToast.getTextOfLatestToast());

        // The password is now 654321, so checking 123456 again must be refused.
        check("123456");
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgottenPasswordIsVerifiedByTheSmsCode() throws Exception {
        CheckOldPwdActivity a = Robolectric.buildActivity(CheckOldPwdActivity.class,
                new Intent().putExtra(AuthenticationAssist.TOON_ID, "100002")).setup().get();
        // The single password field is left empty before the forgot-password link is tapped.
        fill(a.getWindow().getDecorView(), "忘记密码", "");
        PhoneVerifyActivity verify = Robolectric.buildActivity(PhoneVerifyActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        // The verification screen is expected to hold exactly one EditText, which stays empty
        // while a code is requested.
        fill(verify.getWindow().getDecorView(), "获取验证码", "");
        // The stub server's SMS outbox for the verified mobile, polled until its JSON body carries
        // a digits-only data field.
        URL outbox = new URL(server.origin() + "/stub-sms.example/outbox?mobile=13800000002");
        // The \A delimiter makes next() return the whole response body as a single token.
        waitFor(() -> new Scanner(outbox.openStream()).useDelimiter("\\A").next().matches(".*\"data\":\"\\d+\".*"));
        // For a body such as {"data":"4821"}, the replacement keeps only 4821. Because .* does not
        // cross line breaks, the body must be a single line.
        String code = new Scanner(outbox.openStream()).useDelimiter("\\A").next().replaceAll(".*\"data\":\"(\\d+)\".*", "$1");
        fill(verify.getWindow().getDecorView(), "提交", code);
        waitFor(verify::isFinishing);
        // On success the screen finishes with RESULT_OK and returns a password token to its
        // caller.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(verify).getResultCode());
        assertNotNull(shadowOf(verify).getResultIntent().getStringExtra(AuthenticationAssist.PWD_TOKEN));
    }
}
