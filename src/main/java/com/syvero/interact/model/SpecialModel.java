/*
 * Fetches the special-news list from /user/querySpecialNews as an RxJava Observable.
 * getSpecialList sends its input through addGetStringRequest and parses the body with Gson into a
 * SpecialBean while keeping the response metadata. It then passes the pair to the private
 * toObservable, which emits the bean on code 0 and an RxError otherwise.
 */
package com.syvero.interact.model;

import android.support.v4.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvero.interact.bean.SpecialBean;
import com.syvero.interact.bean.SpecialInput;
import com.syvero.interact.config.InteractConfig;
import com.syvero.interact.contract.SpecialContract;
import com.syvero.network.common.ToonServiceRxWrapper;
import com.syvero.toon.common.exception.RxError;
import com.syvero.toon.common.toontnp.common.MetaBean;

import rx.Observable;
import rx.functions.Func1;

public class SpecialModel implements SpecialContract.Model {
    @Override
    public Observable<SpecialBean> getSpecialList(SpecialInput specialInput) {
        return ToonServiceRxWrapper.getInstance().addGetStringRequest(InteractConfig.DOMAIN, "/user/querySpecialNews", specialInput).map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, SpecialBean>>() {
            @Override
            public Pair<MetaBean, SpecialBean> call(Pair<MetaBean, Object> pair) {
                SpecialBean resultBean = new Gson().fromJson(pair.second.toString(), new TypeToken<SpecialBean>() {
                }.getType());
                return new Pair<>(pair.first, resultBean);
            }
        }).flatMap(new Func1<Pair<MetaBean, SpecialBean>, Observable<SpecialBean>>() {
            @Override
            public Observable<SpecialBean> call(Pair<MetaBean, SpecialBean> beanPair) {
                return toObservable(beanPair);
            }
        });
    }


    /**
     * A null MetaBean yields RxError.create(-1, -1). Any non-zero code, for instance 4, yields an
     * error built from 4 and the server's message. Code 0 emits the bean even when Gson returned
     * null.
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
