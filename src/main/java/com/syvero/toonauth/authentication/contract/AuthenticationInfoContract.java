/*
 * Model contract for the two real-name queries, audit info and audit status, each returned as an
 * rx Observable. AuthRefreshUtil calls methods of the same names on AuthenticationModel.
 */
package com.syvero.toonauth.authentication.contract;

import com.syvero.toonauth.authentication.bean.TNPUserNewAuditInfo;
import com.syvero.toonauth.authentication.bean.TNPUserNewAuditStatus;

import rx.Observable;

/**
 * 认证信息和认证状态的查询
 */
public interface AuthenticationInfoContract {

    interface Model {
        Observable<TNPUserNewAuditInfo> newQueryUserAuditInfo();

        Observable<TNPUserNewAuditStatus> newQueryUserAuditStatus();
    }
}
