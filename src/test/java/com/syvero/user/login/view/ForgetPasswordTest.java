/*
 * Walks the forget-password flow against the stub server. The phone row opens the code screen, and
 * a code issued by the server leads back to the forget screen, where a new password signs the user
 * in. submit taps a button and polls the main looper until a screen starts or a toast shows,
 * returning the started intent or null. LoginArea.sentCode reads the code the stub server issued,
 * so the test can type both a wrong code and the right one. The last request checks that a fresh
 * login works with the new password.
 */
package com.syvero.user.login.view;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.syvero.toon.R;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.user.common.tnp.TNPUserLoginInput;
import com.syvero.user.login.model.GetPersonTokenModel;
import com.syvero.user.login.util.LoginUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.LoginArea;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Forget password by phone: the phone row leads to the code check, then to a new password, which signs the user in.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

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

    private static Intent submit(android.app.Activity activity, int id) throws InterruptedException {
        // The toast is reset first so a toast from an earlier step cannot end the wait at once.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        // Up to 500 rounds of 10 ms, about 5 seconds, because the reply comes back on another
        // thread; after that null is returned.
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

    @Test
    public void phoneCodeThenNewPasswordSignsIn() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BJForgetPasswordActivity.class).putExtra("phone", "13800000001");
        BJForgetPasswordActivity forget = Robolectric.buildActivity(BJForgetPasswordActivity.class, start).setup().get();
        // Both the email row and the set-password part are hidden when the screen first opens.
        assertEquals(View.GONE, forget.findViewById(R.id.rl_forget_password_email).getVisibility());
        assertEquals(View.GONE, forget.findViewById(R.id.ll_set_password).getVisibility());
        forget.findViewById(R.id.rl_forget_password_phone).performClick();
        Intent verify = shadowOf(forget).getNextStartedActivity();
        assertEquals(VerifyCodeActivity.class.getName(), verify.getComponent().getClassName());

        VerifyCodeActivity activity = Robolectric.buildActivity(VerifyCodeActivity.class, verify).setup().get();
        submit(activity, R.id.tv_get_vcode);
        // The code can be read only after the get-code tap has reached the server; the wrong code
        // is "000001" when the issued one is "000000", otherwise "000000".
        String code = LoginArea.sentCode("13800000001");
        ((EditText) activity.findViewById(R.id.et_login_vcode)).setText(code.equals("000000") ? "000001" : "000000");
        // A wrong code starts no screen and shows the error toast.
        assertNull(submit(activity, R.id.btn_login));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_login_vcode)).setText(code);
        Intent set = submit(activity, R.id.btn_login);
        // The right code leads back to BJForgetPasswordActivity with a new intent.
        assertEquals(BJForgetPasswordActivity.class.getName(), set.getComponent().getClassName());
        // Passing the code check alone does not sign the user in.
        assertFalse(SharedPreferencesUtil.getInstance().getIsLoginSuccess());
        forget = Robolectric.buildActivity(BJForgetPasswordActivity.class, set).setup().get();
        // An empty password is refused with the prompt toast.
        assertNull(submit(forget, R.id.btn_set_password));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        ((EditText) forget.findViewById(R.id.et_new_password)).setText("777777");
        // A non-null intent means a screen opened after the password was set.
        assertNotNull(submit(forget, R.id.btn_set_password));
        assertTrue(SharedPreferencesUtil.getInstance().getIsLoginSuccess());
        // The user signed in is the seeded user for that phone.
        assertEquals("10001", SharedPreferencesUtil.getInstance().getUserId());

        TNPUserLoginInput login = new TNPUserLoginInput();
        login.setMobile("13800000001");
        // encryptPwd gives the password in the form the login request carries, so the model call
        // logs in as the app would.
        login.setPassword(new LoginUtils().encryptPwd("777777"));
        assertEquals("10001", new GetPersonTokenModel().getPersontoken(login).toBlocking().first().getUserId());
    }
}
