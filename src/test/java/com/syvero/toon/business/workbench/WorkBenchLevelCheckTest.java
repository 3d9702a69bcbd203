/*
 * Checks the level gates of the bill and clerk screens. The level helper caches an audit info with
 * a given certification level. The click helper taps a row and reports one of three things: the
 * URL handed to the app-display screen, "prompt" when a dialog appeared instead, or null when
 * neither happened. Some URLs get the person token stored in BJSharedPreferencesUtil appended.
 */
package com.syvero.toon.business.workbench;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.syvero.toon.R;
import com.syvero.toon.apps.view.AppDisplayActivity;
import com.syvero.toon.business.workbench.view.WorkBenchMyBillActivity;
import com.syvero.toon.business.workbench.view.WorkBenchMyClertActivity;
import com.syvero.toon.citycore.common.CityToonConfig;
import com.syvero.toon.common.utils.BJSharedPreferencesUtil;
import com.syvero.toon.router.provider.app.OpenAppInfo;
import com.syvero.toonauth.authentication.bean.TNPUserNewAuditInfo;
import com.syvero.toonauth.authentication.utils.RealNameAuthUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My bill: medical, social and fund need L2, the bill L3. My clerk: its H5 pages carry the token. */
@RunWith(RobolectricTestRunner.class)
public class WorkBenchLevelCheckTest {

    /**
     * Only the level and the name are set. The name feeds the clerk screen's title.
     */
    private static void level(String level) {
        TNPUserNewAuditInfo info = new TNPUserNewAuditInfo();
        info.setCertLevel(level);
        info.setCertName("李四");
        RealNameAuthUtil.getInstance().saveRealNameInfo(info);
    }

    /** Clicks a row; gives the URL of the page opened, or the prompt's presence as "prompt". */
    private static String click(Activity activity, int row) {
        // Resetting first keeps a prompt from an earlier click from being reported for this one.
        ShadowDialog.reset();
        activity.findViewById(row).performClick();
        // Runs posted work so the launch or the dialog is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            return ShadowDialog.getLatestDialog() == null ? null : "prompt";
        }
        assertEquals(AppDisplayActivity.class.getName(), next.getComponent().getClassName());
        return ((OpenAppInfo) next.getSerializableExtra("openAppInfo")).url;
    }

    @Test
    public void billRowsCheckTheirLevel() {
        Activity bill = Robolectric.setupActivity(WorkBenchMyBillActivity.class);
        // The level changes after the screen is set up and the outcomes follow each change, so the
        // gate reads the cache at click time.
        level("L1");
        assertEquals("prompt", click(bill, R.id.rl_bill));
        assertEquals("prompt", click(bill, R.id.rl_medicine));
        // At L2 the social row opens but the bill row still prompts, since the bill needs L3.
        level("L2");
        assertEquals("prompt", click(bill, R.id.rl_bill));
        String social = click(bill, R.id.rl_social);
        assertTrue(social, social.startsWith(CityToonConfig.MY_SOCIAL_INSURANCE_URL) && social.startsWith("https://"));
        level("L3");
        BJSharedPreferencesUtil.getInstance().putPersonToken("pt-10002");
        // At L3 the bill URL is the configured one plus "&personToken=" and the stored token,
        // matched exactly.
        assertEquals(CityToonConfig.BILL_ENTER_URL + "&personToken=pt-10002", click(bill, R.id.rl_bill));
        assertTrue(click(bill, R.id.rl_funds).startsWith(CityToonConfig.MY_ACC_FUND_URL));
    }

    @Test
    public void clerkShowsTheNameAndOpensItsPages() {
        level("L3");
        BJSharedPreferencesUtil.getInstance().putPersonToken("pt-10002");
        // The title is read during setup, so the name is cached first. After removing the info,
        // the default title shows and setup starts nothing.
        Activity clerk = Robolectric.setupActivity(WorkBenchMyClertActivity.class);
        assertEquals("李四的办件", ((TextView) clerk.findViewById(R.id.tv_my_clert)).getText().toString());
        // The my-order URL gets the token appended in the same way as the bill.
        assertEquals(CityToonConfig.MY_CLERT_MY_ORDER_URL + "&personToken=pt-10002", click(clerk, R.id.rl_my_order));
        assertTrue(click(clerk, R.id.rl_company_order).startsWith(CityToonConfig.MY_CLERT_COMPANY_ORDER_URL));
        RealNameAuthUtil.getInstance().removeAuthInfoAndStatus();
        Activity unnamed = Robolectric.setupActivity(WorkBenchMyClertActivity.class);
        assertEquals("我的办件", ((TextView) unnamed.findViewById(R.id.tv_my_clert)).getText().toString());
        assertNull(shadowOf(unnamed).getNextStartedActivity());
    }
}
