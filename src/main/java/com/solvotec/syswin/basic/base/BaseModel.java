package com.solvotec.syswin.basic.base;

import android.app.Activity;
import android.support.v4.util.Pair;

import com.solbeto.router.AndroidRouter;
import com.solvotec.syswin.basic.utils.RxTranser;

import com.syvero.toon.common.exception.RxError;
import com.syvero.toon.common.toontnp.common.MetaBean;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public abstract class BaseModel {

    /**
     * The reply's body when its meta code is 0; otherwise an RxError with the server's code and
     * message (code -1 when the meta is missing).
     */
    protected <T> Observable<T> toObservable(Pair<MetaBean, T> pair) {
        if (pair == null || pair.first == null) {
            return Observable.error(RxError.create(-1, -1));
        }
        if (pair.first.getCode() != 0) {
            return Observable.error(RxError.create(1, pair.first.getCode(), pair.first.getMessage()));
        }
        return Observable.just(pair.second);
    }

    /** A reply's body, or its RxError, handed on the main thread. */
    protected <T> Observable<T> body(Observable<Pair<MetaBean, T>> reply) {
        return reply.flatMap(new Func1<Pair<MetaBean, T>, Observable<T>>() {
            @Override
            public Observable<T> call(Pair<MetaBean, T> pair) {
                return toObservable(pair);
            }
        }).compose(RxTranser.<T>io_main());
    }

    /** Opens a group's forum page (the forum module's route). */
    protected void openForumMain(Activity activity, String visitFeedId, String forumId, String group_source) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("activity", activity);
        maps.put("visitFeedId", visitFeedId);
        maps.put("forumId", forumId);
        maps.put("group_source", group_source);
        maps.put("requestCode", 111);
        AndroidRouter.open("toon", "forumFeedProvider", "/toForumMainActivity_1", maps).call();
    }
}
