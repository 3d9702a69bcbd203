/*
 * Entry points the authentication module offers to other modules: opening the authentication info
 * page, and rx Observable queries for audit status, audit info and e-card status by toon code.
 */
package com.syvero.toonauth.authentication.contract;

import android.app.Activity;

import com.syvero.toonauth.authentication.bean.AuthenticationCardBean;
import com.syvero.toonauth.authentication.bean.TNPUserNewAuditInfo;
import com.syvero.toonauth.authentication.bean.TNPUserNewAuditStatus;

import rx.Observable;

/**
 * 认证模块对外提供的查询和页面入口
 */
public interface IAuthenticationProvider {

    void openAuthenticationInfo(Activity activity, boolean isSettingRequest);

    Observable<TNPUserNewAuditStatus> newQueryUserAuditStatus();

    Observable<TNPUserNewAuditInfo> newQueryUserAuditInfo();

    Observable<AuthenticationCardBean> queryEcardStatus(String toonCode);
}
