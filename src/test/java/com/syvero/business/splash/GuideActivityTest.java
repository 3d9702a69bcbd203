package com.syvero.business.splash;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.syvero.toon.R;
import com.syvero.user.login.view.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void lastPageEnterWithoutLoginOpensLogin() {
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
        assertFalse(activity.isFinishing());
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
