package com.solvotec.syswin.basic.base;

import android.support.v4.util.Pair;

import com.syvero.toon.common.exception.RxError;
import com.syvero.toon.common.toontnp.common.MetaBean;

import rx.Observable;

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
}
