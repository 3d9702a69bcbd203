package com.syvero.business.splash;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.syvero.toon.R;
import com.syvero.toon.business.main.view.MainFunctionActivity;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.user.login.view.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    private static GuideActivity tapEnter() {
        GuideActivity activity = Robolectric.setupActivity(GuideActivity.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.guide_pager);
        assertEquals(View.GONE, pager.getChildAt(0).findViewById(R.id.btn_guide_three_enter).getVisibility());
        pager.setCurrentItem(2, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View button = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View b = pager.getChildAt(i).findViewById(R.id.btn_guide_three_enter);
            if (b.getVisibility() == View.VISIBLE) button = b;
        }
        button.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void loggedInUserWithACardEntersTheMainScreenOnItsHomeTab() throws Exception {
        StubServer server = StubServer.start(0, "stubs/server/seed.json");
        System.setProperty("toon.server", server.origin());
        try {
            SharedPreferencesUtil.getInstance().putUserId("10002");
            SharedPreferencesUtil.getInstance().putIsLoginSuccess(true);
            GuideActivity activity = tapEnter();
            android.content.Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainFunctionActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(0, next.getIntExtra("indexPage", -1));
            assertTrue(activity.isFinishing());
        } finally {
            server.stop();
            System.clearProperty("toon.server");
        }
    }

    @Test
    public void lastPageEnterWithoutLoginOpensLogin() {
        GuideActivity activity = tapEnter();
        assertFalse(activity.isFinishing());
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
