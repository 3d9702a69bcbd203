/*
 * Password-login fragment that closes the homepage database after the parent's onCreate, and
 * paints both the forget-password and message-login links with color c12.
 */
package com.syvero.user.login.view;

import android.os.Bundle;

import com.syvero.db.R;
import com.syvero.toonlib.db.HomepageDBMgr;

public class BJLoginByPasswordFragment extends LoginByPasswordFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HomepageDBMgr.close();
    }

    @Override
    protected void setForgetPasswordColor() {
        tvForgetPassword.setTextColor(getResources().getColor(com.syvero.db.R.color.c12));
        tvMessageLogin.setTextColor(getResources().getColor(com.syvero.db.R.color.c12));
    }
}
