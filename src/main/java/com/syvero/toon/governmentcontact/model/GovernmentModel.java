/*
 * Builds the request for the primary government units a user has joined, and converts the raw
 * response into a GovernmentUnitOutput.
 */
package com.syvero.toon.governmentcontact.model;

import android.support.v4.util.Pair;

import com.google.gson.Gson;
import com.syvero.content.util.TrendsModelUtil;
import com.syvero.network.common.ToonServiceRxWrapper;
import com.syvero.toon.citycore.common.CityToonConfig;
import com.syvero.toon.common.toontnp.common.MetaBean;
import com.syvero.toon.governmentcontact.bean.GovernmentUnitInput;
import com.syvero.toon.governmentcontact.bean.GovernmentUnitOutput;

import rx.Observable;
import rx.functions.Func1;

/**
 * 政务通讯录的 Model
 */
public class GovernmentModel {

    private static final String url_queryAddedPrimaryUnits = "/user/queryAddedPrimaryUnits";

    /**
     * 用户已加入的一级政务单位
     */
    public Observable<GovernmentUnitOutput> queryAddedPrimaryUnits(GovernmentUnitInput input) {
        // Posts the input as JSON to the government domain plus this path; the result arrives as a
        // pair of the meta and the raw data.
        return ToonServiceRxWrapper.getInstance()
                .addPostJsonRequest(CityToonConfig.GOVERN_MODEL_DOMAIN, url_queryAddedPrimaryUnits, input)
                .flatMap(new Func1<Pair<MetaBean, Object>, Observable<GovernmentUnitOutput>>() {
                    @Override
                    public Observable<GovernmentUnitOutput> call(Pair<MetaBean, Object> pair) {
                        // The raw data is re-serialized with toString and parsed with Gson;
                        // missing data gives a null output rather than an exception.
                        GovernmentUnitOutput output = pair.second == null ? null
                                : new Gson().fromJson(pair.second.toString(), GovernmentUnitOutput.class);
                        // The meta and the parsed output go to TrendsModelUtil.toObservable, whose
                        // observable becomes the result.
                        return TrendsModelUtil.toObservable(new Pair<>(pair.first, output));
                    }
                });
    }
}
