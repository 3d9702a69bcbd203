/*
 * Checks the login-password-protect switch on its settings screen against the stub server. Turning
 * the switch on must update both the local store flag and the status the server reports. Turning
 * it off must open a password dialog; a wrong password brings up a second dialog and leaves the
 * switch on, while the right password turns it off. serverSwitch reads the server side by
 * requesting a person token for the seeded mobile and password and returning its login-protect
 * status, which is "1" when on and "0" when off. Local state lives in the SharedPreferencesUtil
 * singleton, which setUp seeds with a login password set and the switch off.
 */
package com.syvero.toonauth.authentication;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toonauth.authentication.view.PwdManagerActivity;
import com.syvero.user.common.tnp.TNPUserLoginInput;
import com.syvero.user.login.model.GetPersonTokenModel;
import com.syvero.user.login.util.LoginUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login-protect switch: on is saved on the server and in the store; off asks for the password. */
@RunWith(RobolectricTestRunner.class)
public class PwdManagerTest {

    private StubServer server;
    /**
     * This is the same singleton the screen uses, so the test reads the switch exactly as the
     * screen saved it.
     */
    private final SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, "stubs/server/seed.json");
        System.setProperty("toon.server", server.origin());
        sp.putUserId("10001");
        sp.putMobile("13800000001");
        sp.putTeleCode("0086");
        // With a password set and the switch off, the screen is expected to show the off label
        // first, and the test taps that label.
        sp.putSetLoginPwd(true);
        sp.putSetPasswordSwitch(false);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("toon.server");
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Waits about 5 s at most and returns silently on timeout; the assertions that follow
        // report any miss.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static TextView find(View view, String text, Class<?> type) {
        // A null text matches any view of the given type, which enterPassword uses to grab the
        // dialog's input field. The search returns the first match in depth-first order, or null
        // if there is none.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String serverSwitch() {
        TNPUserLoginInput input = new TNPUserLoginInput();
        input.setMobile("13800000001");
        // The password goes through the app's own encryptPwd, and the blocking call waits for the
        // first response before its status is read.
        input.setPassword(new LoginUtils().encryptPwd("123456"));
        return new GetPersonTokenModel().getPersontoken(input).toBlocking().first().getLoginProtectStatus();
    }

    private static void enterPassword(AlertDialog dialog, String password) {
        ((EditText) find(dialog.getWindow().getDecorView(), null, EditText.class)).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void switchOnSavedThenOffNeedsTheRightPassword() throws Exception {
        PwdManagerActivity a = Robolectric.buildActivity(PwdManagerActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        find(root, "已关闭", TextView.class).performClick();
        // Polls until the stored switch becomes true.
        waitFor(sp::getSetPasswordSwitch);
        assertTrue(sp.getSetPasswordSwitch());
        assertEquals("1", serverSwitch());
        // Once the switch is on, its label reads "已开启"; tapping it starts the off path, which asks
        // for the password first.
        find(root, "已开启", TextView.class).performClick();

        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("关闭登录密码保护需要验证登录密码", shadowOf(ask).getMessage().toString());
        enterPassword(ask, "654321");
        // The wrong password is detected when the latest dialog is no longer the one just
        // answered.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != ask);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("密码错误，请重新输入", shadowOf(error).getMessage().toString());
        assertTrue(sp.getSetPasswordSwitch());

        // The right password is typed into the error dialog itself, which must therefore carry an
        // input field as well.
        enterPassword(error, "123456");
        waitFor(() -> !sp.getSetPasswordSwitch());
        assertFalse(sp.getSetPasswordSwitch());
        assertEquals("0", serverSwitch());
        // find returns null if the off label is absent, so this line also checks that the label is
        // back on screen.
        assertEquals("已关闭", ((TextView) find(root, "已关闭", TextView.class)).getText().toString());
    }
}
