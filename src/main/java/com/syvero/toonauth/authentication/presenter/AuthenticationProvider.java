/*
 * Implements IAuthenticationProvider as a thin facade. Each query method creates a fresh
 * AuthenticationModel and returns its Observable without subscribing to it. Scheduling and
 * subscription are left to the caller, as AuthLevelPresenter does for queryEcardStatus.
 */
package com.syvero.toonauth.authentication.presenter;

import android.app.Activity;

import com.syvero.toonauth.authentication.bean.AuthenticationCardBean;
import com.syvero.toonauth.authentication.bean.TNPUserNewAuditInfo;
import com.syvero.toonauth.authentication.bean.TNPUserNewAuditStatus;
import com.syvero.toonauth.authentication.contract.IAuthenticationProvider;
import com.syvero.toonauth.authentication.model.AuthenticationModel;
import com.syvero.toonauth.authentication.view.AuthLevelActivity;

import rx.Observable;

public class AuthenticationProvider implements IAuthenticationProvider {
    @Override
    public void openAuthenticationInfo(Activity activity, boolean isSettingRequest) {
        // isSettingRequest is not passed on; the level screen always opens with argument 0.
        AuthLevelActivity.startActivity(activity,0);
    }

    @Override
    public  Observable<TNPUserNewAuditStatus> newQueryUserAuditStatus() {

        return new AuthenticationModel().newQueryUserAuditStatus();
    }
    @Override
    public  Observable<TNPUserNewAuditInfo> newQueryUserAuditInfo() {
        return new AuthenticationModel().newQueryUserAuditInfo();
    }

    @Override
    public  Observable<AuthenticationCardBean> queryEcardStatus(String toonCode) {

        return new AuthenticationModel().queryEcardStatus(toonCode);
    }
}
