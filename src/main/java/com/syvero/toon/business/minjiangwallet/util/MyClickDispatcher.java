/*
 * Turns clicks on one View into an RxJava Observable and drops clicks that fall inside a time
 * window after the last one let through. The constructor installs the click listener, replacing
 * any earlier one. call stores the subscriber that the listener pushes clicks into, so
 * clickByRangeTime must run before clicks are forwarded.
 */
package com.syvero.toon.business.minjiangwallet.util;

import android.view.View;

import com.solvotec.logger.log.ToonLog;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class MyClickDispatcher implements Observable.OnSubscribe<View> {

    /**
     * Holds only the latest subscriber; every new subscription replaces it.
     */
    private Subscriber mSubscriber;

    public MyClickDispatcher(View view) {//在构造方法中对view设置点击事件，通知事件发生
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToonLog.log_e("click", "clicking...");
                mSubscriber.onNext(v);
            }
        });
    }

    @Override
    public void call(Subscriber<? super View> subscriber) {//订阅View的点击事件
        mSubscriber = subscriber;
    }

    /**
     * 控制View的点击间隔为固定时间
     */
    public void clickByRangeTime(Long milliseconds, Action1 action1) {
        // With 500 ms, clicks at 0, 200 and 600 ms pass at 0 and 600; the one at 200 falls in the
        // first window.
        Observable.create(this)
                .throttleFirst(milliseconds, TimeUnit.MILLISECONDS)
                .subscribe(action1);
    }

}
