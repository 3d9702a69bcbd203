/*
 * Provides the interact screen's data calls: tabs, comment list, adding and deleting comments, and
 * like totals, each returned as an RxJava Observable. Each method sends its input through
 * ToonServiceRxWrapper to a /user endpoint, using addGetStringRequest for reads and
 * addPostJsonRequest for writes. A map step then parses the body with Gson while keeping the
 * metadata. A final flatMap turns the pair into the result or an error. getInteractTabs uses the
 * private toObservable here, while the other four methods delegate to
 * TrendsModelUtil.toObservable. The class keeps no fields.
 */
package com.syvero.interact.model;

import android.support.v4.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvero.interact.bean.AddCommentInput;
import com.syvero.interact.bean.AddCommentResult;
import com.syvero.interact.bean.FavourInput;
import com.syvero.interact.bean.FavourResult;
import com.syvero.interact.bean.InteractCommentInput;
import com.syvero.interact.bean.InteractCommentResult;
import com.syvero.interact.bean.InteractMainTabBean;
import com.syvero.interact.bean.InteractMainTabInput;
import com.syvero.interact.config.InteractConfig;
import com.syvero.interact.contract.InteractContract;
import com.syvero.interact.trends.bean.CommentDeleteInput;
import com.syvero.interact.trends.bean.CommentDeleteResult;
import com.syvero.interact.trends.util.TrendsModelUtil;
import com.syvero.network.common.ToonServiceRxWrapper;
import com.syvero.toon.common.exception.RxError;
import com.syvero.toon.common.toontnp.common.MetaBean;

import rx.Observable;
import rx.functions.Func1;

public class InteractModel implements InteractContract.Model {
    public InteractModel() {
    }

    @Override
    public Observable<InteractMainTabBean> getInteractTabs(InteractMainTabInput input) {
        // Reads go through addGetStringRequest, the same wrapper call getCommentList and
        // getLikeTotal use.
        return ToonServiceRxWrapper.getInstance().addGetStringRequest(InteractConfig.DOMAIN, "/user/getTabs", input).map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, InteractMainTabBean>>() {
            @Override
            public Pair<MetaBean, InteractMainTabBean> call(Pair<MetaBean, Object> pair) {
                InteractMainTabBean resultBean = new Gson().fromJson(pair.second.toString(), new TypeToken<InteractMainTabBean>() {
                }.getType());
                return new Pair<>(pair.first, resultBean);
            }
        }).flatMap(new Func1<Pair<MetaBean, InteractMainTabBean>, Observable<InteractMainTabBean>>() {
            @Override
            public Observable<InteractMainTabBean> call(Pair<MetaBean, InteractMainTabBean> beanPair) {
                // Uses this class's own code check rather than TrendsModelUtil, unlike every other
                // method in the class.
                return toObservable(beanPair);
            }
        });
    }

    @Override
    public Observable<InteractCommentResult> getCommentList(InteractCommentInput interactCommentInput) {
        // The body is parsed as InteractCommentResult, and the metadata stays alongside it so the
        // flatMap can inspect the response code.
        return ToonServiceRxWrapper.getInstance().addGetStringRequest(InteractConfig.DOMAIN, "/user/getCommentList", interactCommentInput).map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, InteractCommentResult>>() {
            @Override
            public Pair<MetaBean, InteractCommentResult> call(Pair<MetaBean, Object> pair) {
                InteractCommentResult resultBean = new Gson().fromJson(pair.second.toString(), new TypeToken<InteractCommentResult>() {
                }.getType());
                return new Pair<>(pair.first, resultBean);
            }
        }).flatMap(new Func1<Pair<MetaBean, InteractCommentResult>, Observable<InteractCommentResult>>() {
            @Override
            public Observable<InteractCommentResult> call(Pair<MetaBean, InteractCommentResult> data) {
                return TrendsModelUtil.toObservable(data);
            }
        });
    }

    @Override
    public Observable<CommentDeleteResult> deleteComment(CommentDeleteInput input) {
        // Deletion is a write, so the input is sent through addPostJsonRequest to
        // /user/deleteComment.
        return ToonServiceRxWrapper.getInstance().addPostJsonRequest(InteractConfig.DOMAIN, "/user/deleteComment", input).map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, CommentDeleteResult>>() {
            @Override
            public Pair<MetaBean, CommentDeleteResult> call(Pair<MetaBean, Object> pair) {
                CommentDeleteResult resultBean = new Gson().fromJson(pair.second.toString(), new TypeToken<CommentDeleteResult>() {
                }.getType());
                return new Pair<>(pair.first, resultBean);
            }
        }).flatMap(new Func1<Pair<MetaBean, CommentDeleteResult>, Observable<CommentDeleteResult>>() {
            @Override
            public Observable<CommentDeleteResult> call(Pair<MetaBean, CommentDeleteResult> data) {
                return TrendsModelUtil.toObservable(data);
            }
        });
    }

    @Override
    public Observable<AddCommentResult> addComment(AddCommentInput input) {
        // Same addPostJsonRequest-and-parse path as deleteComment, aimed at /user/addComment.
        return ToonServiceRxWrapper.getInstance().addPostJsonRequest(InteractConfig.DOMAIN, "/user/addComment", input).map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, AddCommentResult>>() {
            @Override
            public Pair<MetaBean, AddCommentResult> call(Pair<MetaBean, Object> pair) {
                AddCommentResult resultBean = new Gson().fromJson(pair.second.toString(), new TypeToken<AddCommentResult>() {
                }.getType());
                return new Pair<>(pair.first, resultBean);
            }
        }).flatMap(new Func1<Pair<MetaBean, AddCommentResult>, Observable<AddCommentResult>>() {
            @Override
            public Observable<AddCommentResult> call(Pair<MetaBean, AddCommentResult> data) {
                return TrendsModelUtil.toObservable(data);
            }
        });
    }

    @Override
    public Observable<FavourResult> getLikeTotal(FavourInput input) {
        // The like total is read through addGetStringRequest, and the parsed FavourResult pair is
        // handed to TrendsModelUtil.toObservable like the other non-tab calls.
        return ToonServiceRxWrapper.getInstance().addGetStringRequest(InteractConfig.DOMAIN, "/user/getLikeTotal", input).map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, FavourResult>>() {
            @Override
            public Pair<MetaBean, FavourResult> call(Pair<MetaBean, Object> pair) {
                FavourResult resultBean = new Gson().fromJson(pair.second.toString(), new TypeToken<FavourResult>() {
                }.getType());
                return new Pair<>(pair.first, resultBean);
            }
        }).flatMap(new Func1<Pair<MetaBean, FavourResult>, Observable<FavourResult>>() {
            @Override
            public Observable<FavourResult> call(Pair<MetaBean, FavourResult> data) {
                return TrendsModelUtil.toObservable(data);
            }
        });

    }


    /**
     * Only getInteractTabs calls this helper. A null MetaBean yields RxError.create(-1, -1). Code
     * 0 emits the parsed body unchanged, possibly null. Any other code, such as 500, yields an
     * error carrying that code and the server's message.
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
