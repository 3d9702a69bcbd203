/*
 * Drives AuthCheckUtil's level gates against a cached audit info, and its checkAuthedForType
 * against a status object. The level helper caches an info with a given level, or null. The open
 * helper calls openAppWithAuthLevel and returns either the URL given to the app screen or the
 * first text in the prompt dialog's content.
 */
package com.syvero.toonauth.authentication;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.syvero.toon.apps.view.AppDisplayActivity;
import com.syvero.toon.router.provider.app.OpenAppInfo;
import com.syvero.toonauth.authentication.bean.TNPUserNewAuditInfo;
import com.syvero.toonauth.authentication.bean.TNPUserNewAuditStatus;
import com.syvero.toonauth.authentication.utils.AuthCheckUtil;
import com.syvero.toonauth.authentication.utils.RealNameAuthUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The level gates read the cached audit info: they open the app or prompt for the missing level. */
@RunWith(RobolectricTestRunner.class)
public class AuthCheckUtilTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own activity and no
     * launches carry over.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    /**
     * Passing null caches a null info, as for a user with no audit data.
     */
    private static void level(String level) {
        TNPUserNewAuditInfo info = null;
        if (level != null) {
            info = new TNPUserNewAuditInfo();
            info.setCertLevel(level);
        }
        RealNameAuthUtil.getInstance().saveRealNameInfo(info);
    }

    /** Opens an L2 or L3 app; returns the prompt shown, or the URL the app screen opened with. */
    private String open(String seniority) {
        // The default URL already has a query, so the token parameter is joined with '&'.
        return open(seniority, "https://app.example/x?a=1");
    }

    private String open(String seniority, String url) {
        ShadowDialog.reset();
        AuthCheckUtil.openAppWithAuthLevel(activity, url, seniority);
        shadowOf(Looper.getMainLooper()).idle();
        // Peeking leaves the queue alone; only the URL branch pops the launch.
        if (shadowOf(activity).peekNextStartedActivity() != null) {
            android.content.Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(AppDisplayActivity.class.getName(), intent.getComponent().getClassName());
            return ((OpenAppInfo) intent.getSerializableExtra("openAppInfo")).url;
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The prompt text is the first child of the first child of the dialog's content view, so
        // this depends on that dialog layout.
        return dialog == null ? null : ((TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) dialog
                .getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0))
                .getText().toString();
    }

    @Test
    public void juniorGateNeedsL2() {
        level(null);
        assertEquals("该服务需要完成初级实名认证后才能使用", open("L2"));
        level("L1");
        assertEquals("该服务需要完成初级实名认证后才能使用", open("L2"));
        level("L2");
        // At L2 the app opens with "&personToken=" appended. The value is empty because this test
        // stores no person token.
        assertEquals("https://app.example/x?a=1&personToken=", open("L2"));
        // With L2 cached, the junior check passes with a null callback.
        assertTrue(AuthCheckUtil.judgeJuniorAuthLevelWithBack(activity, null));
    }

    @Test
    public void seniorGateNeedsL3() {
        level("L1");
        assertEquals("该服务需要完成高级实名认证后才能使用", open("L3"));
        level("L2");
        // At L2 the senior prompt asks for a bank card in place of the general L3 message, and the
        // senior check returns false.
        assertEquals("该服务需要完成高级实名认证，请绑定本人银行卡", open("L3"));
        assertFalse(AuthCheckUtil.judgeSeniorAuthLevelWithBack(activity, null));
        level("L3");
        assertEquals("https://app.example/x?a=1&personToken=", open("L3"));
        assertTrue(AuthCheckUtil.judgeSeniorAuthLevelWithBack(activity, null));
        level(null);
        // Empty seniority opens the app even with no info cached. A URL without a query gets '?'
        // before the token.
        assertEquals("https://app.example/x?personToken=", open("", "https://app.example/x"));
    }

    @Test
    public void authedForTypeCountsIdAsDoneAfterBankOrFace() {
        TNPUserNewAuditStatus status = new TNPUserNewAuditStatus();
        status.setCertBankCardStatus("1");
        // With bank card status "1", type 0 returns true and toasts that auth is already done,
        // type 1 returns false, and type 2 returns true.
        assertTrue(AuthCheckUtil.checkAuthedForType(activity, status, 0));
        assertEquals("您已完成身份认证，无需重复认证", ShadowToast.getTextOfLatestToast());
        assertFalse(AuthCheckUtil.checkAuthedForType(activity, status, 1));
        assertTrue(AuthCheckUtil.checkAuthedForType(activity, status, 2));
        // A null status gives false.
        assertFalse(AuthCheckUtil.checkAuthedForType(activity, null, 2));
        // Nothing was saved to the status cache, so it reads null and checkAuthed returns false.
        assertNull(RealNameAuthUtil.getInstance().readRealNameStatus());
        assertFalse(AuthCheckUtil.checkAuthed());
    }
}
