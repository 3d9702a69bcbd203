/*
 * Starts sharing a piece of interact content after checking that a network is available. Both
 * share overloads choose a share type from the tab code, disable the share button, and hand
 * TrendsShareUtil an Observable that fetches share info from /user/getShareInfo. The Subscription
 * that comes back is added to the caller's CompositeSubscription, so it is released with the
 * caller's others. getShareInfo parses the reply with Gson and passes it through the private
 * toObservable, which emits the item only on response code 0.
 */
package com.syvero.interact.model;

import android.app.Activity;
import android.support.v4.util.Pair;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvero.interact.config.InteractConfig;
import com.syvero.interact.trends.bean.TNBShareContentItem;
import com.syvero.interact.trends.util.TrendsShareUtil;
import com.syvero.network.common.ToonServiceRxWrapper;
import com.syvero.toon.common.exception.RxError;
import com.syvero.toon.common.toontnp.common.MetaBean;
import com.syvero.toon.common.utils.AppContextUtils;
import com.syvero.toon.common.utils.NetWorkUtils;
import com.syvero.toon.common.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class ShareModel {
    public void share(CompositeSubscription mSubs, final Activity context, final View shareBtn, final String objId,
                      final String cardId) {
        // Without a network, only a toast is shown: no share is started and the button stays
        // clickable.
        if (!NetWorkUtils.isNetworkAvailable(AppContextUtils.getAppContext())) {
            ToastUtil.showVerboseToast(AppContextUtils.getAppContext().getString(com.syvero.interact.R.string.net_error));
        } else {
            // map the tab code to the share source type
            int shareType = 5;
            // Switching on a String throws NullPointerException when cardId is null, so callers
            // must pass a tab code. Unmatched codes keep the default 5. For example, "special"
            // gives 10 and "trends" gives 5.
            switch (cardId) {
                case "news":
                    shareType = 11;
                    break;
                case "things":
                    shareType = 8;
                    break;
                case "subjects":
                    shareType = 9;
                    break;
                case "special":
                    shareType = 10;
                    break;
            }
            // The button is made unclickable before the share starts so it cannot be tapped again
            // meanwhile. Nothing in this class sets it clickable again.
            shareBtn.setClickable(false);
            mSubs.add(new TrendsShareUtil().share(null, null,
                    shareBtn, context, getShareInfo(objId, cardId), shareType, null));
        }
    }

    /**
     * Same as the other overload, except that mParams is forwarded to TrendsShareUtil where the
     * first overload passes null.
     */
    public void share(CompositeSubscription mSubs, final Activity context, final View shareBtn, final String objId,
                      final String cardId, final Map<String, String> mParams) {
        if (!NetWorkUtils.isNetworkAvailable(AppContextUtils.getAppContext())) {
            ToastUtil.showVerboseToast(AppContextUtils.getAppContext().getString(com.syvero.interact.R.string.net_error));
        } else {
            // map the tab code to the share source type
            int shareType = 5;
            switch (cardId) {
                case "news":
                    shareType = 11;
                    break;
                case "things":
                    shareType = 8;
                    break;
                case "subjects":
                    shareType = 9;
                    break;
                case "special":
                    shareType = 10;
                    break;
            }
            shareBtn.setClickable(false);
            mSubs.add(new TrendsShareUtil().share(
                    null, null,
                    shareBtn, context, getShareInfo(objId, cardId), shareType, mParams));
        }
    }

    /**
     * Both arguments become request entries named objId and tabCode. share passes its cardId as
     * tabCode, so the same code that picked the share type also goes to the server.
     */
    private Observable<TNBShareContentItem> getShareInfo(String objID, String tabCode) {
        HashMap<String, String> shareParams = new HashMap<>();
        shareParams.put("objId", objID);
        shareParams.put("tabCode", tabCode);
        return ToonServiceRxWrapper.getInstance().addGetStringRequest(InteractConfig.DOMAIN,
                "/user/getShareInfo", shareParams).map(new Func1<Pair<MetaBean, Object>,
                Pair<MetaBean, TNBShareContentItem>>() {

            @Override
            public Pair<MetaBean, TNBShareContentItem> call(Pair<MetaBean, Object> pair) {
                TNBShareContentItem resultBean = new Gson().fromJson(pair.second.toString(), new TypeToken<TNBShareContentItem>() {
                }.getType());
                return new Pair<>(pair.first, resultBean);
            }
        }).flatMap(new Func1<Pair<MetaBean, TNBShareContentItem>, Observable<TNBShareContentItem>>() {
            @Override
            public Observable<TNBShareContentItem> call(Pair<MetaBean, TNBShareContentItem> beanPair) {
                return toObservable(beanPair);
            }
        });
    }

    /**
     * Null metadata gives RxError.create(-1, -1). Code 0 emits the parsed share item, and any
     * other code becomes an error carrying that code and the server's message.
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
