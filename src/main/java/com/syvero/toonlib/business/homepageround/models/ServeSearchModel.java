/*
 * Fetches service search results over the network and reduces each reply to its payload or an
 * error. getopenSearch issues a GET request to the search path on the home domain and parses the
 * raw body with Gson, keeping the reply's MetaBean beside the parsed response. openSearch chains
 * that onto toObservable, so subscribers see either the response or an RxError built from the meta
 * status.
 */
package com.syvero.toonlib.business.homepageround.models;

import android.support.v4.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvero.network.common.ToonServiceRxWrapper;
import com.syvero.toon.common.exception.RxError;
import com.syvero.toon.common.toontnp.common.MetaBean;
import com.syvero.toonlib.business.homepageround.bean.OpenSearchServiceInput;
import com.syvero.toonlib.business.homepageround.bean.SearchServiceResponse;
import com.syvero.toonlib.business.homepageround.configs.IPGroupMgrNew;
import com.syvero.toonlib.business.homepageround.contract.ServeSearchContract;

import rx.Observable;
import rx.functions.Func1;

public class ServeSearchModel implements ServeSearchContract.Model {
    private static final String open_search = "/user/search";

    @Override
    public Observable<SearchServiceResponse> openSearch(OpenSearchServiceInput osInput){
        // A null input builds no request and returns null instead of an Observable, so callers
        // must check before subscribing.
        if(osInput != null) {
            return getopenSearch(osInput).flatMap(new Func1<Pair<MetaBean, SearchServiceResponse>,
                    Observable<SearchServiceResponse>>() {
                @Override
                public Observable<SearchServiceResponse> call(
                        Pair<MetaBean, SearchServiceResponse> metaBeanSearchServiceResponsePair) {
                    return toObservable(metaBeanSearchServiceResponsePair);
                }
            });
        }
        else {
            return null;
        }

    }

    /**
     * The wrapper emits a pair of meta status and untyped body; the body's toString() is treated
     * as JSON text and parsed into a SearchServiceResponse, while the meta object passes through
     * unchanged for toObservable to judge.
     */
    public Observable<Pair<MetaBean, SearchServiceResponse>> getopenSearch(OpenSearchServiceInput inputForm) {
        return ToonServiceRxWrapper.getInstance().addGetStringRequest(IPGroupMgrNew.BEIJING_HOME_DOMAIN, open_search, inputForm)
                .map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, SearchServiceResponse>>() {
                    @Override
                    public Pair<MetaBean, SearchServiceResponse> call(Pair<MetaBean, Object> metaBeanObjectPair) {
                        Gson gson = new Gson();
                        SearchServiceResponse result = gson.fromJson(metaBeanObjectPair.second.toString(),
                                new TypeToken<SearchServiceResponse>() {
                                }.getType());
                        return new Pair(metaBeanObjectPair.first, result);
                    }
                });

    }

    /**
     * Missing meta becomes RxError(-1, -1); meta code 0 emits the payload, so a reply with code 0
     * yields just(response); any other code, for example 500, becomes an RxError carrying 1, that
     * code and the meta message.
     */
    private <T> Observable<T> toObservable(Pair<MetaBean, T> pair) {
        return pair.first == null ? Observable.<T>error(RxError.create(-1, -1)) :
                pair.first.getCode() == 0 ? Observable.just(pair.second) :
                        Observable.<T>error(RxError.create(1,
                                pair.first.getCode(), pair.first.getMessage()));
    }
}
