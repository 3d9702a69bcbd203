/*
 * Deprecated single-call model that fetches a cypher text for an app id and toon number. It sends
 * a GET to the UIAS domain and emits the response body as a plain string.
 */
package com.syvero.toonauth.authentication.model;

import android.support.v4.util.Pair;

import com.syvero.content.util.TrendsModelUtil;
import com.syvero.network.common.ToonServiceRxWrapper;
import com.syvero.toon.citycore.common.CityToonConfig;
import com.syvero.toon.common.toontnp.common.MetaBean;
import com.syvero.toonauth.authentication.bean.TNPSecretKeyForBJInput;

import rx.Observable;
import rx.functions.Func1;

@Deprecated
public class BJAppModel {

    private static final String url_generateCypherTextForBJToon = "/user/generateCypherTextForBJToon";

    /**
     * 获取密钥
     *
     * @return
     */
    public Observable<String> generateCypherTextForBJToon(String appId,
                                                          String toonNo) {
        // The app id and toon number are the only fields set on the request object.
        TNPSecretKeyForBJInput tnpSecretKeyForBJInput = new TNPSecretKeyForBJInput();
        tnpSecretKeyForBJInput.setAppId(appId);
        tnpSecretKeyForBJInput.setToonNo(toonNo);

        return ToonServiceRxWrapper
                .getInstance()
                .addGetStringRequest(CityToonConfig.UIAS_DOMAIN, url_generateCypherTextForBJToon, tnpSecretKeyForBJInput)
                .map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, String>>() {
                    @Override
                    public Pair<MetaBean, String> call(Pair<MetaBean, Object> metaBeanObjectPair) {
                        // There is no Gson parsing here: the body is emitted as its toString text.
                        // A null body throws inside map and reaches the subscriber as onError.
                        return new Pair<MetaBean, String>(metaBeanObjectPair.first, metaBeanObjectPair.second.toString());
                    }
                })
                .flatMap(new Func1<Pair<MetaBean, String>, Observable<String>>() {
                    @Override
                    public Observable<String> call(Pair<MetaBean, String> mMetaBeanStringPair) {
                        // The meta and text pair goes to TrendsModelUtil.toObservable, whose
                        // Observable is returned to the caller.
                        return TrendsModelUtil.toObservable(mMetaBeanStringPair);
                    }
                });
    }


}
