/*
 * Sends a like or cancel-like request and turns the reply into a single DoLikeBean stream.
 * doLikeAndCancel picks the endpoint, posts the input through addPostJsonRequest and parses the
 * body with Gson. It then passes the metadata and bean through its own toObservable helper, which
 * lets the bean through only when the response code is 0.
 */
package com.syvero.interact.model;

import android.support.v4.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvero.interact.bean.DoLikeBean;
import com.syvero.interact.bean.DoLikeInput;
import com.syvero.interact.config.InteractConfig;
import com.syvero.interact.trends.config.TrendsConfig;
import com.syvero.network.common.ToonServiceRxWrapper;
import com.syvero.toon.common.exception.RxError;
import com.syvero.toon.common.toontnp.common.MetaBean;

import rx.Observable;
import rx.functions.Func1;

public class DoLikeModel {

    public DoLikeModel() {
    }

    /**
     * Any non-zero needLikeCancelCode, such as 1 or -1, selects DO_LIKE_CANCEL. One of the two
     * branches always replaces the empty initial url.
     */
    public Observable<DoLikeBean> doLikeAndCancel(DoLikeInput input, int needLikeCancelCode) {
        String url = "";

        // 0 means "like", anything else cancels the like
        if (needLikeCancelCode == 0) {
            url = TrendsConfig.DO_LIKE;
        } else {
            url = TrendsConfig.DO_LIKE_CANCEL;
        }

        return ToonServiceRxWrapper.getInstance().addPostJsonRequest(InteractConfig.DOMAIN, url, input).map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, DoLikeBean>>() {

            @Override
            public Pair<MetaBean, DoLikeBean> call(Pair<MetaBean, Object> pair) {
                DoLikeBean resultBean = new Gson().fromJson(pair.second.toString(), new TypeToken<DoLikeBean>() {
                }.getType());
                return new Pair<>(pair.first, resultBean);
            }
        }).flatMap(new Func1<Pair<MetaBean, DoLikeBean>, Observable<DoLikeBean>>() {
            @Override
            public Observable<DoLikeBean> call(Pair<MetaBean, DoLikeBean> beanPair) {
                return toObservable(beanPair);
            }
        });
    }

    /**
     * A null MetaBean gives RxError.create(-1, -1). Code 0 emits the body as-is, even if Gson
     * produced null. Any other code, for example 3, becomes an error carrying 3 and the server's
     * message.
     */
    private <T> Observable<T> toObservable(Pair<MetaBean, T> data) {
        if (data.first != null) {
            if (data.first.getCode() == 0) {
                return Observable.just(data.second);
            } else {
                return Observable.error(RxError.create(1, data.first.getCode(), data.first.getMessage()));
            }
        } else {
            return Observable.error(RxError.create(-1, -1));
        }
    }

}
