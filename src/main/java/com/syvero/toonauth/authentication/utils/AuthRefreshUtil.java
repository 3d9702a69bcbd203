/*
 * Re-queries real-name info and then status through AuthenticationModel on an io thread. When that
 * sequence ends, by completion or by error, it posts two refresh messages on RxBus from the main
 * thread; emitted values are ignored.
 */
package com.syvero.toonauth.authentication.utils;

import android.content.Intent;

import com.syvero.toon.common.base.RxBus;
import com.syvero.toonauth.authentication.model.AuthenticationModel;
import com.syvero.toonauth.authentication.rxevent.RefreshAuthStatueEvent;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 认证完成后重新查询认证信息和状态(写入缓存)，再通知首页、设置和工作台刷新
 */
public class AuthRefreshUtil {

    public static final String ACTION_REFRESH_AUTO_SUCCESS = "refresh_auto_success";

    public static void refreshAfterAuth() {
        AuthenticationModel model = new AuthenticationModel();
        // concat subscribes to the status query only after the info query completes, so the
        // requests never overlap; an error in the first skips the second.
        Observable.concat(model.newQueryUserAuditInfo(), model.newQueryUserAuditStatus())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        notifyRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors still post the refresh, so listeners redraw even when a query
                        // failed.
                        notifyRefresh();
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                });
    }

    private static void notifyRefresh() {
        // Both a RefreshAuthStatueEvent and an Intent with ACTION_REFRESH_AUTO_SUCCESS go out, one
        // for each kind of subscriber.
        RxBus.getInstance().send(new RefreshAuthStatueEvent());
        RxBus.getInstance().send(new Intent(ACTION_REFRESH_AUTO_SUCCESS));
    }
}
