/*
 * Card data access over ToonServiceRxWrapper: score info and the current user's card list come
 * back as Observables, a card update reports through a ToonModelListener, and card creation chains
 * into fetching the card list. Each response arrives as a Pair of a MetaBean and a raw payload.
 * The payload's string form is parsed with Gson, and the re-paired result is turned into the
 * stream by TrendsModelUtil.toObservable. The card list is cached in SharedPreferencesUtil under
 * "myCards" plus the current user id. getMyCards and saveLocalMyCards write it, and
 * getLocalMyCards reads it.
 */
package com.syvero.toon.business.basicmodule.card.model;

import android.support.v4.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvero.content.util.TrendsModelUtil;
import com.syvero.network.common.ToonServiceRxWrapper;
import com.syvero.toon.business.basicmodule.card.bean.net.TNPCreateCardInput;
import com.syvero.toon.business.basicmodule.card.bean.net.TNPGetCardInput;
import com.syvero.toon.business.basicmodule.card.bean.net.TNPGetCardScoreInfoOutput;
import com.syvero.toon.business.basicmodule.card.contract.CardLevelContract;
import com.syvero.toon.citycore.common.CityToonConfig;
import com.syvero.toon.common.toontnp.common.MetaBean;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toon.common.exception.RxError;
import com.syvero.toon.common.toontnp.common.ToonModelListener;
import com.syvero.toon.router.provider.card.TNPUpdateCardInput;
import com.syvero.toon.router.provider.card.TNPUpdateCardResult;
import com.syvero.toon.router.provider.feed.TNPFeed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 名片数据：积分等级、我的名片（取回后存在本地，按用户区分）
 */
public class CardModel implements CardLevelContract.Model {
    /**
     * Paths relative to CityToonConfig.FULLTOON_DOAMIN, the domain every request in this class
     * goes to.
     */
    private static final String URL_GET_CARD_SCORE_INFO = "/user/getCardScoreInfo";
    private static final String URL_GET_MY_CARDS = "/user/getMyCards";
    /**
     * Prefix of the per-user cache key: user id 42 gives "myCards42", which keeps each user's
     * cards apart.
     */
    private static final String KEY_MY_CARDS = "myCards";

    /**
     * Sends both ids as a string GET and parses the payload into the score-info bean. No
     * schedulers are set, unlike updateCard, so the subscriber chooses the threads.
     */
    @Override
    public Observable<TNPGetCardScoreInfoOutput> getCardScoreInfo(String feedId, String userId) {
        TNPGetCardInput input = new TNPGetCardInput();
        input.setFeedId(feedId);
        input.setUserId(userId);
        return ToonServiceRxWrapper.getInstance()
                .addGetStringRequest(CityToonConfig.FULLTOON_DOAMIN, URL_GET_CARD_SCORE_INFO, input)
                .flatMap(new Func1<Pair<MetaBean, Object>, Observable<TNPGetCardScoreInfoOutput>>() {
                    @Override
                    public Observable<TNPGetCardScoreInfoOutput> call(Pair<MetaBean, Object> pair) {
                        // A null payload skips parsing and passes null on. Otherwise the payload's
                        // toString is given to Gson, so it must be the JSON text of the object.
                        TNPGetCardScoreInfoOutput output = pair.second == null ? null
                                : new Gson().fromJson(pair.second.toString(), TNPGetCardScoreInfoOutput.class);
                        // The parsed output is paired again with the original meta and given to
                        // TrendsModelUtil.toObservable, whose Observable becomes the result.
                        return TrendsModelUtil.toObservable(new Pair<>(pair.first, output));
                    }
                });
    }

    /**
     * 从服务端取当前用户的名片，并存到本地
     */
    public Observable<List<TNPFeed>> getMyCards() {
        // The user id is read once, when the Observable is built, and is captured for the cache
        // key. The write therefore goes to the user who was current at call time, even if that
        // user changes before the response arrives.
        final String userId = SharedPreferencesUtil.getInstance().getUserId();
        TNPGetCardInput input = new TNPGetCardInput();
        input.setUserId(userId);
        return ToonServiceRxWrapper.getInstance()
                .addGetStringRequest(CityToonConfig.FULLTOON_DOAMIN, URL_GET_MY_CARDS, input)
                .flatMap(new Func1<Pair<MetaBean, Object>, Observable<List<TNPFeed>>>() {
                    @Override
                    public Observable<List<TNPFeed>> call(Pair<MetaBean, Object> pair) {
                        // The TypeToken keeps the List<TNPFeed> element type, so Gson builds
                        // TNPFeed objects rather than maps.
                        List<TNPFeed> cards = pair.second == null ? null : new Gson().<List<TNPFeed>>fromJson(
                                pair.second.toString(), new TypeToken<List<TNPFeed>>() {
                                }.getType());
                        return TrendsModelUtil.toObservable(new Pair<>(pair.first, cards));
                    }
                })
                .doOnNext(new Action1<List<TNPFeed>>() {
                    @Override
                    public void call(List<TNPFeed> cards) {
                        // Runs for each emitted list before subscribers see it. It stores the list
                        // as a TNPFeed[], the same type getLocalMyCards reads back.
                        SharedPreferencesUtil.getInstance().setObject(KEY_MY_CARDS + userId,
                                cards.toArray(new TNPFeed[cards.size()]));
                    }
                });
    }

    /**
     * 本地存的当前用户的名片
     */
    public List<TNPFeed> getLocalMyCards() {
        // Reads the array under the key of whoever is the current user now, so after a user switch
        // it returns that user's cards.
        TNPFeed[] cards = SharedPreferencesUtil.getInstance().getObject(
                KEY_MY_CARDS + SharedPreferencesUtil.getInstance().getUserId(), TNPFeed[].class);
        // When nothing is stored it returns an empty list rather than null. The array is copied
        // into a new ArrayList, so callers can add or remove items, which the fixed-size
        // Arrays.asList alone would not allow.
        return cards == null ? new ArrayList<TNPFeed>() : new ArrayList<>(Arrays.asList(cards));
    }

    private static final String URL_UPDATE_CARD = "/user/updateCard";

    /**
     * 更新名片的头像或背景，结果在主线程交给 listener；失败给服务端的 code(连不上为 -1)
     */
    public void updateCard(TNPUpdateCardInput input, final ToonModelListener<TNPUpdateCardResult> listener) {
        // Unlike the other calls, this method subscribes itself: the request runs on the io
        // scheduler and the callbacks run on the main thread. Nothing is returned, so the caller
        // cannot unsubscribe.
        ToonServiceRxWrapper.getInstance().addPostJsonRequest(CityToonConfig.FULLTOON_DOAMIN, URL_UPDATE_CARD, input)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Pair<MetaBean, Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An RxError passes on its own errorCode; any other throwable is reported
                        // as -1.
                        listener.onFail(e instanceof RxError ? ((RxError) e).errorCode : -1);
                    }

                    @Override
                    public void onNext(Pair<MetaBean, Object> pair) {
                        // Success means a non-null meta with code 0. The result passed on is a
                        // fresh TNPUpdateCardResult, because the response payload is not parsed.
                        if (pair.first != null && pair.first.getCode() == 0) {
                            listener.onSuccess(pair.first, new TNPUpdateCardResult());
                        } else {
                            // A non-zero code such as 214004 is passed through unchanged; a
                            // missing meta reports -1, the code ErrorCodeUtil maps to its network
                            // message.
                            listener.onFail(pair.first == null ? -1 : pair.first.getCode());
                        }
                    }
                });
    }

    /**
     * Overwrites the current user's cached list, using the same key and array form that getMyCards
     * writes, so getLocalMyCards reads it back.
     */
    public void saveLocalMyCards(List<TNPFeed> cards) {
        SharedPreferencesUtil.getInstance().setObject(KEY_MY_CARDS + SharedPreferencesUtil.getInstance().getUserId(),
                cards.toArray(new TNPFeed[cards.size()]));
    }

    private static final String URL_CREATE_CARD = "/user/createCard";

    /**
     * 给当前用户创建名片，成功后取回我的名片并存到本地(同登录)
     */
    public Observable<List<TNPFeed>> createCard(String title, String subtitle) {
        TNPCreateCardInput input = new TNPCreateCardInput();
        input.setUserId(SharedPreferencesUtil.getInstance().getUserId());
        input.setTitle(title);
        input.setSubtitle(subtitle);
        // Posts the input as JSON; the create response's payload is not parsed, only passed
        // through TrendsModelUtil.toObservable.
        return ToonServiceRxWrapper.getInstance()
                .addPostJsonRequest(CityToonConfig.FULLTOON_DOAMIN, URL_CREATE_CARD, input)
                .flatMap(new Func1<Pair<MetaBean, Object>, Observable<List<TNPFeed>>>() {
                    @Override
                    public Observable<List<TNPFeed>> call(Pair<MetaBean, Object> pair) {
                        // Whatever toObservable emits is ignored, and each emission triggers
                        // getMyCards, so a successful create yields the refreshed card list and
                        // refills the local cache. If that Observable errors instead, getMyCards
                        // is not called and the error goes to the subscriber.
                        return TrendsModelUtil.toObservable(pair).flatMap(new Func1<Object, Observable<List<TNPFeed>>>() {
                            @Override
                            public Observable<List<TNPFeed>> call(Object card) {
                                return getMyCards();
                            }
                        });
                    }
                });
    }
}
