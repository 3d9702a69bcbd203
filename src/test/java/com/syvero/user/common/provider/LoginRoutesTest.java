/*
 * Opens two cross-module routes through AndroidRouter, then builds the target activity from the
 * recorded intent to check what it shows. The open helper sets up a bare Activity as the caller,
 * puts it under "activity" in the params, idles the main looper and returns the intent the route
 * started.
 */
package com.syvero.user.common.provider;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.solbeto.router.AndroidRouter;
import com.syvero.toon.R;
import com.syvero.toon.business.basicmodule.card.view.BJCreateCardNewActivity;
import com.syvero.user.login.view.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The routes the guide and the other modules open: login (with its prompt and phone) and card creation.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRoutesTest {

    private Intent open(String host, String path, HashMap<String, Object> params) {
        // A new caller for each call means the intent returned below can only come from this
        // route.
        Activity from = Robolectric.setupActivity(Activity.class);
        params.put("activity", from);
        AndroidRouter.open("toon", host, path, params).call();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void openLoginActivityShowsThePromptAndFillsThePhone() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("prompt", "登录已失效，请重新登录");
        params.put("phone", "13800000001");
        // themeType is passed along but not checked by these assertions.
        params.put("themeType", 1);
        Intent intent = open("userProvider", "/openLoginActivity", params);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // Building the screen from the routed intent shows that the extras arrive: the prompt
        // becomes a toast and the phone fills the field.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000001", ((EditText) login.findViewById(R.id.et_login_phone)).getText().toString());
    }

    @Test
    public void openCreateCardOpensTheVersionsCardCreation() {
        HashMap<String, Object> params = new HashMap<>();
        // enterType travels as a string.
        params.put("enterType", "0");
        Intent intent = open("cardProvider", "/openCreateCard", params);
        assertEquals(BJCreateCardNewActivity.class.getName(), intent.getComponent().getClassName());
        BJCreateCardNewActivity card = Robolectric.buildActivity(BJCreateCardNewActivity.class, intent).setup().get();
        // The card-creation screen opens with this subtitle already filled in.
        assertEquals("我爱福州", ((EditText) card.findViewById(R.id.et_create_card_subtitle)).getText().toString());
    }
}
