/*
 * Makes two POST JSON calls through the shared ToonServiceRxWrapper singleton and returns each one
 * as an RxJava Observable. Both follow the same chain. The wrapper emits a pair of response meta
 * and raw body, a map step turns the body into the method's result type while keeping the meta,
 * and a flatMap hands the pair to TrendsModelUtil.toObservable, whose Observable is what the
 * caller subscribes to. The two methods share no state and can be called in any order.
 */
package com.syvero.toonauth.authentication.model;

import android.support.v4.util.Pair;

import com.google.gson.Gson;
import com.syvero.content.util.TrendsModelUtil;
import com.syvero.network.common.ToonServiceRxWrapper;
import com.syvero.toon.citycore.common.CityToonConfig;
import com.syvero.toon.common.toontnp.common.MetaBean;
import com.syvero.toonauth.authentication.bean.AuthSuccessGetPicOutput;
import com.syvero.toonauth.authentication.bean.OpenAccountInput;
import com.syvero.toonauth.authentication.config.AuthConstant;
import com.syvero.toonauth.authentication.utils.BJSharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class AuthSuccessModel {

    /**
     * Path posted to the e-card icon domain taken from AuthConstant.
     */
    private static final String url_get_ecard_pic = "/cert/getSocialOneCardPic";
    /**
     * Path posted to the open-account domain taken from CityToonConfig.
     */
    private static final String url_goto_open_account = "/useropen/createUserPayAccount";


    /**
     * 获取电子名片头像的地址
     *
     * @param userName
     * @param toonNo
     * @return
     */
    public Observable<AuthSuccessGetPicOutput> getEcardPic(String userName,
                                                           String toonNo) {

        // personToken 与 toonNo 一起放在请求体中
        Map<String, String> input = new HashMap<>();
        // The person token is read from the shared preferences helper on each call, so a token
        // saved later is picked up by the next request.
        input.put("personToken", BJSharedPreferencesUtil.getInstance().getPersonToken());
        input.put("toonNo", toonNo);

        return ToonServiceRxWrapper
                .getInstance()
                .addPostJsonRequest(AuthConstant.getEcardIconDomain(), url_get_ecard_pic, input)
                .map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, AuthSuccessGetPicOutput>>() {
                    @Override
                    public Pair<MetaBean, AuthSuccessGetPicOutput> call(Pair<MetaBean, Object> metaBeanObjectPair) {
                        // The raw body is turned back into JSON text with toString and parsed by
                        // Gson. A null body throws here, and RxJava delivers that exception
                        // through onError instead of a value.
                        AuthSuccessGetPicOutput output = new Gson().fromJson(metaBeanObjectPair.second.toString(), AuthSuccessGetPicOutput.class);
                        return new Pair<MetaBean, AuthSuccessGetPicOutput>(metaBeanObjectPair.first, output);
                    }
                })
                .flatMap(new Func1<Pair<MetaBean, AuthSuccessGetPicOutput>, Observable<AuthSuccessGetPicOutput>>() {
                    @Override
                    public Observable<AuthSuccessGetPicOutput> call(Pair<MetaBean, AuthSuccessGetPicOutput> pair) {
                        return TrendsModelUtil.toObservable(pair);
                    }
                });
    }

    /**
     * 前往开户
     *
     * @param openAccountInput
     * @return
     */
    public Observable<String> gotoOpenAccount(OpenAccountInput openAccountInput) {

        return ToonServiceRxWrapper
                .getInstance()
                .addPostJsonRequest(CityToonConfig.BOSI_OPEN_ACCOUNT, url_goto_open_account, openAccountInput)
                .map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, String>>() {
                    @Override
                    public Pair<MetaBean, String> call(Pair<MetaBean, Object> metaBeanObjectPair) {
                        // The response body is dropped and an empty string is paired with the
                        // meta, so callers learn the outcome only through the meta part.
                        return new Pair<>(metaBeanObjectPair.first, "");
                    }
                })
                .flatMap(new Func1<Pair<MetaBean, String>, Observable<String>>() {
                    @Override
                    public Observable<String> call(Pair<MetaBean, String> metaBeanStringPair) {
                        return TrendsModelUtil.toObservable(metaBeanStringPair);
                    }
                });
    }


}
