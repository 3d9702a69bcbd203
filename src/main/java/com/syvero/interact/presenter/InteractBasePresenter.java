/*
 * Base for the headline presenters. subscribe runs a request on the io scheduler, delivers on the
 * Android main thread and turns any error into a toast. Every subscription joins one
 * CompositeSubscription. onDestroyPresenter unsubscribes that group and drops the view, so it must
 * be called when the screen goes away.
 */
package com.syvero.interact.presenter;

import android.text.TextUtils;

import com.solbeto.router.AndroidRouter;
import com.syvero.interact.R;
import com.syvero.toon.common.base.IBasePresenter;
import com.syvero.toon.common.base.IBaseView;
import com.syvero.toon.common.exception.RxError;
import com.syvero.toon.common.utils.ToastUtil;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 头条各页的公共部分：io 线程请求、主线程回调，失败提示服务端消息或网络错误；打开资讯详情
 */
abstract class InteractBasePresenter<V extends IBaseView<?>> implements IBasePresenter {

    protected V mView;
    /**
     * NewsDetailPresenter.share also hands this group to ShareModel. Once unsubscribed, an RxJava
     * 1 CompositeSubscription unsubscribes anything added later right away, so a destroyed
     * presenter cannot start new requests.
     */
    protected CompositeSubscription mSubscription = new CompositeSubscription();

    InteractBasePresenter(V view) {
        mView = view;
    }

    protected <T> void subscribe(Observable<T> observable, Action1<? super T> onNext) {
        mSubscription.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (mView != null) {
                            // An RxError with an empty message, or any other Throwable, falls back
                            // to R.string.net_error.
                            String msg = e instanceof RxError ? ((RxError) e).errorMsg : null;
                            ToastUtil.showTextViewPrompt(TextUtils.isEmpty(msg)
                                    ? mView.getContext().getString(R.string.net_error) : msg);
                        }
                    }
                }));
    }

    protected void openNewsDetail(String contentId, String tabCode) {
        HashMap<String, Object> params = new HashMap<>();
        // The router passes arguments by name. These keys match the parameter names of
        // InteractProvider.openNewsDetail.
        params.put("activity", mView.getContext());
        params.put("contentId", contentId);
        params.put("tabCode", tabCode);
        AndroidRouter.open("toon", "interactProvider", "/openNewsDetail", params).call();
    }

    @Override
    public void onDestroyPresenter() {
        mSubscription.unsubscribe();
        mView = null;
    }
}
