/*
 * Code-login fragment that closes the homepage database once the parent's onCreate has run, and
 * restyles the agreement text and login-way link using the register protocol string and color c12.
 */
package com.syvero.user.login.view;

import android.os.Bundle;

import com.syvero.toon.R;
import com.syvero.toonlib.db.HomepageDBMgr;

public class BJLoginByCodeFragment extends LoginByCodeFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HomepageDBMgr.close();
    }

    @Override
    protected void setLoginWayColor() {
        tvAgreementProtocol.setText(getString(R.string.register_toon_protocol));
        tvLoginWay.setTextColor(getResources().getColor(com.syvero.db.R.color.c12));
    }
}
