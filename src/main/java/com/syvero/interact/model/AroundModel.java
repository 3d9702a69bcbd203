/*
 * Wraps the add, look-up and delete calls for things as RxJava Observables. Every method follows
 * the same pipeline. ToonServiceRxWrapper emits a pair of response metadata and raw body, and a
 * map step parses the body with Gson into the result type while keeping the metadata beside it. A
 * flatMap then hands that pair to TrendsModelUtil.toObservable to form the final stream. The class
 * holds no fields, so calls share no state.
 */
package com.syvero.interact.model;

import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvero.interact.bean.ThingAddInput;
import com.syvero.interact.bean.ThingAddResult;
import com.syvero.interact.bean.ThingDeleteInput;
import com.syvero.interact.bean.ThingDeleteResult;
import com.syvero.interact.bean.ThingsDetailInput;
import com.syvero.interact.bean.ThingsDetailResult;
import com.syvero.interact.config.InteractConfig;
import com.syvero.interact.contract.AroundContract;
import com.syvero.interact.trends.bean.ContentBean;
import com.syvero.interact.trends.util.TrendsModelUtil;
import com.syvero.network.common.ToonServiceRxWrapper;
import com.syvero.toon.common.toontnp.common.MetaBean;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class AroundModel implements AroundContract.Model{
    @Override
    public Observable<ThingAddResult> addThing(ThingAddInput thingAddInput) {
        // Sends the input through addPostJsonRequest to /user/addThings and parses the body's
        // toString() as ThingAddResult. If the body were null, toString() would throw inside map,
        // which RxJava delivers as an error on the stream.
        return ToonServiceRxWrapper.getInstance().addPostJsonRequest(InteractConfig.DOMAIN, "/user/addThings", thingAddInput).map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, ThingAddResult>>() {
            @Override
            public Pair<MetaBean, ThingAddResult> call(Pair<MetaBean, Object> pair) {
                ThingAddResult resultBean = new Gson().fromJson(pair.second.toString(), new TypeToken<ThingAddResult>() {
                }.getType());
                return new Pair<>(pair.first, resultBean);
            }
        }).flatMap(new Func1<Pair<MetaBean, ThingAddResult>, Observable<ThingAddResult>>() {
            @Override
            public Observable<ThingAddResult> call(Pair<MetaBean, ThingAddResult> data) {
                // The metadata travels with the parsed result so the next step can read the
                // response code as well as the bean.
                return TrendsModelUtil.toObservable(data);
            }
        });
    }

    @Override
    public Observable<ThingsDetailResult> getThingsDetailById(ThingsDetailInput thingsDetailInput) {
        // Unlike add and delete, this call goes through addGetStringRequest rather than
        // addPostJsonRequest.
        return ToonServiceRxWrapper.getInstance().addGetStringRequest(InteractConfig.DOMAIN, "/user/getThingsDetailById", thingsDetailInput).map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, ThingsDetailResult>>() {
            @Override
            public Pair<MetaBean, ThingsDetailResult> call(Pair<MetaBean, Object> pair) {
                ThingsDetailResult resultBean = new Gson().fromJson(pair.second.toString(), new TypeToken<ThingsDetailResult>() {
                }.getType());
                // detailContent holds JSON of its own inside a string, so it is parsed a second
                // time into a ContentBean list. When the result is null, or that string is null or
                // empty, detailContentList keeps whatever the first parse gave it.
                if (resultBean != null && !TextUtils.isEmpty(resultBean.getDetailContent())) {
                    List<ContentBean> contentBeanList = new Gson().fromJson(resultBean.getDetailContent(), new TypeToken<List<ContentBean>>() {
                    }.getType());
                    resultBean.setDetailContentList(contentBeanList);
                }
                return new Pair<>(pair.first, resultBean);
            }
        }).flatMap(new Func1<Pair<MetaBean, ThingsDetailResult>, Observable<ThingsDetailResult>>() {
            @Override
            public Observable<ThingsDetailResult> call(Pair<MetaBean, ThingsDetailResult> data) {
                return TrendsModelUtil.toObservable(data);
            }
        });
    }

    @Override
    public Observable<ThingDeleteResult> deleteThing(ThingDeleteInput thingDeleteInput) {
        // Same addPostJsonRequest-and-parse path as addThing, aimed at /user/deleteThings.
        return ToonServiceRxWrapper.getInstance().addPostJsonRequest(InteractConfig.DOMAIN, "/user/deleteThings", thingDeleteInput).map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, ThingDeleteResult>>() {
            @Override
            public Pair<MetaBean, ThingDeleteResult> call(Pair<MetaBean, Object> pair) {
                ThingDeleteResult resultBean = new Gson().fromJson(pair.second.toString(), new TypeToken<ThingDeleteResult>() {
                }.getType());
                return new Pair<>(pair.first, resultBean);
            }
        }).flatMap(new Func1<Pair<MetaBean, ThingDeleteResult>, Observable<ThingDeleteResult>>() {
            @Override
            public Observable<ThingDeleteResult> call(Pair<MetaBean, ThingDeleteResult> data) {
                return TrendsModelUtil.toObservable(data);
            }
        });
    }

}
