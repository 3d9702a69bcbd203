/*
 * Loads news data for the interact module: the newest content list, like and comment counts, and
 * one news detail. Each method sends its input through ToonServiceRxWrapper and parses the body
 * with Gson in a map step that carries the response metadata. A flatMap then applies the private
 * toObservable, which emits the result only when the metadata code is 0 and an RxError otherwise.
 * The detail call adds a second parse of a JSON string nested inside the result.
 */
package com.syvero.interact.model;

import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvero.interact.bean.DoLikeBean;
import com.syvero.interact.bean.GetLikeCommentInput;
import com.syvero.interact.bean.InteractMainListInput;
import com.syvero.interact.bean.NewsDetailInput;
import com.syvero.interact.bean.NewsDetailResult;
import com.syvero.interact.config.InteractConfig;
import com.syvero.interact.contract.NewsContract;
import com.syvero.interact.trends.bean.ContentBean;
import com.syvero.interact.trends.bean.TrendsContentListBean;
import com.syvero.network.common.ToonServiceRxWrapper;
import com.syvero.toon.common.exception.RxError;
import com.syvero.toon.common.toontnp.common.MetaBean;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class NewsModel implements NewsContract.Model {


    public NewsModel() {
    }

    @Override
    public Observable<TrendsContentListBean> getInteractList(InteractMainListInput interactTextInput) {
        // Sent through addGetStringRequest to /user/getNewContentList, with the body parsed as one
        // TrendsContentListBean.
        return ToonServiceRxWrapper.getInstance().addGetStringRequest(InteractConfig.DOMAIN, "/user/getNewContentList", interactTextInput).map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, TrendsContentListBean>>() {
            @Override
            public Pair<MetaBean, TrendsContentListBean> call(Pair<MetaBean, Object> pair) {
                TrendsContentListBean resultBean = new Gson().fromJson(pair.second.toString(), new TypeToken<TrendsContentListBean>() {
                }.getType());
                return new Pair<>(pair.first, resultBean);
            }
        }).flatMap(new Func1<Pair<MetaBean, TrendsContentListBean>, Observable<TrendsContentListBean>>() {
            @Override
            public Observable<TrendsContentListBean> call(Pair<MetaBean, TrendsContentListBean> beanPair) {
                return toObservable(beanPair);
            }
        });

    }

    @Override
    public Observable<List<DoLikeBean>> getLikeCommentNumList(GetLikeCommentInput getLikeCommentInput) {
        // Although this only reads counts, it goes through addPostJsonRequest. The body must be a
        // JSON array, parsed into List<DoLikeBean> through a TypeToken so Gson knows the element
        // type despite generic erasure.
        return ToonServiceRxWrapper.getInstance().addPostJsonRequest(InteractConfig.DOMAIN, "/user/getLikeCommentCount", getLikeCommentInput).map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, List<DoLikeBean>>>() {
            @Override
            public Pair<MetaBean, List<DoLikeBean>> call(Pair<MetaBean, Object> pair) {
                List<DoLikeBean> resultBean = new Gson().fromJson(pair.second.toString(), new TypeToken<List<DoLikeBean>>() {
                }.getType());
                return new Pair<>(pair.first,resultBean);
            }
        }).flatMap(new Func1<Pair<MetaBean, List<DoLikeBean>>, Observable<List<DoLikeBean>>>() {
            @Override
            public Observable<List<DoLikeBean>> call(Pair<MetaBean, List<DoLikeBean>> data) {
                // Qualified with NewsModel.this to call the enclosing class's private helper from
                // inside the anonymous Func1.
                return NewsModel.this.toObservable(data);
            }
        });
    }

    @Override
    public Observable<NewsDetailResult> getNewsDetailById(NewsDetailInput newsDetailInput) {
        return ToonServiceRxWrapper.getInstance().addGetStringRequest(InteractConfig.DOMAIN, "/user/getNewsDetailById", newsDetailInput).map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, NewsDetailResult>>() {
            @Override
            public Pair<MetaBean, NewsDetailResult> call(Pair<MetaBean, Object> pair) {
                NewsDetailResult resultBean = new Gson().fromJson(pair.second.toString(), new TypeToken<NewsDetailResult>() {
                }.getType());
                // detailContent carries a JSON array as a string. It is parsed into
                // detailContentList only when both the result and that string are present, so a
                // detail without content keeps whatever list the first parse set.
                if (resultBean != null && !TextUtils.isEmpty(resultBean.getDetailContent())) {
                    List<ContentBean> contentBeanList = new Gson().fromJson(resultBean.getDetailContent(), new TypeToken<List<ContentBean>>() {
                    }.getType());
                    resultBean.setDetailContentList(contentBeanList);
                }
                return new Pair<>(pair.first, resultBean);
            }
        }).flatMap(new Func1<Pair<MetaBean, NewsDetailResult>, Observable<NewsDetailResult>>() {
            @Override
            public Observable<NewsDetailResult> call(Pair<MetaBean, NewsDetailResult> data) {
                return NewsModel.this.toObservable(data);
            }
        });
    }


    /**
     * Every method in this class ends here. Null metadata gives RxError.create(-1, -1), and code 0
     * passes the body through even if null. Any other code, for example 2, becomes an error with 2
     * and the server's message.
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
