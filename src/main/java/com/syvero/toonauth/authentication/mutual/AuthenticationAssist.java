/*
 * Starts PhoneVerifyActivity for a result with request code 0, passing the toon number, bank
 * token, type, change-card flag and bank mobile as intent extras, so the calling activity gets the
 * outcome in onActivityResult.
 */
package com.syvero.toonauth.authentication.mutual;

import android.app.Activity;
import android.content.Intent;

import com.syvero.toonauth.authentication.view.PhoneVerifyActivity;

public class AuthenticationAssist {
    public static final String TOON_ID = "toonId";
    public static final String PWD_TOKEN = "pwdToken";

    public static String photoData;
    public void openVerifyPhone(Activity activity, String toonnumber, String bankToken, String type, String bankMobile,int isChangeCard) {
        Intent intent = new Intent();
        intent.setClass(activity, PhoneVerifyActivity.class);
        intent.putExtra("auth_toon_number", toonnumber);
        intent.putExtra("bank_token", bankToken);
        intent.putExtra("type", type);
        intent.putExtra("is_change", isChangeCard);
        intent.putExtra("bank_mobile", bankMobile);
        // A caller handling the result must match request code 0.
        activity.startActivityForResult(intent, 0);
    }
}
