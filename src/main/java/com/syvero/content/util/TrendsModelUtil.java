/*
 * Turns a (meta, data) pair into a one-shot Observable, so a plain result can join an Rx chain.
 */
package com.syvero.content.util;

import android.support.v4.util.Pair;

import com.syvero.toon.common.exception.RxError;
import com.syvero.toon.common.toontnp.common.MetaBean;

import rx.Observable;

/**
 * 把 (meta, data) 转成 Observable：code 为 0 时发出 data，否则以 RxError 结束
 */
public class TrendsModelUtil {

    public static <T> Observable<T> toObservable(Pair<MetaBean, T> pair) {
        MetaBean meta = pair.first;
        // Success needs code 0; data is emitted as it is, even when null.
        if (meta != null && meta.getCode() == 0) {
            return Observable.just(pair.second);
        }
        if (meta == null) {
            // A missing meta is reported with -1 in place of a server code.
            return Observable.error(RxError.create(1, -1));
        }
        return Observable.error(RxError.create(1, meta.getCode(), meta.getMessage()));
    }
}
