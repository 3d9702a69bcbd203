/*
 * Drives the create-card screen. createCard checks the title and shows a loading dialog, then runs
 * CardModel.createCard on the io scheduler and handles the result on the main thread. On success,
 * enter either finishes the calling Activity or opens the main screen's first tab. The request is
 * held in a CompositeSubscription, so onDestroyPresenter can cancel it if it is still running when
 * the screen goes away.
 */
package com.syvero.toon.business.basicmodule.card.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.solbeto.router.AndroidRouter;
import com.syvero.network.utils.errorcode.ErrorCodeUtil;
import com.syvero.toon.R;
import com.syvero.toon.business.basicmodule.card.contract.CreateCardContract;
import com.syvero.toon.business.basicmodule.card.model.CardModel;
import com.syvero.toon.common.exception.RxError;
import com.syvero.toon.common.utils.ToastUtil;
import com.syvero.toon.router.provider.feed.TNPFeed;

import java.util.HashMap;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 创建名片：名称不能为空；创建后本地存我的名片，登录后首次进入时进主页，否则回到打开本页的页面
 */
public class CreateCardPresenter implements CreateCardContract.Presenter {

    private CreateCardContract.View mView;
    /**
     * Holds every create request. Once it is unsubscribed, RxJava also unsubscribes anything added
     * to it later, so a destroyed view gets no callbacks.
     */
    private CompositeSubscription mSubscription = new CompositeSubscription();

    public CreateCardPresenter(CreateCardContract.View view) {
        mView = view;
        // Registers itself on the view, so the view only needs to construct the presenter.
        mView.setPresenter(this);
    }

    @Override
    public void createCard(String title, String subtitle, final String enterType) {
        // The title is trimmed both for this check and for the request, so "  " counts as empty
        // and shows a toast without a network call. The title must not be null, while the subtitle
        // is sent untrimmed.
        if (TextUtils.isEmpty(title.trim())) {
            ToastUtil.showTextViewPrompt(R.string.create_card_name_empty);
            return;
        }
        mView.showLoadingDialog(true);
        mSubscription.add(new CardModel().createCard(title.trim(), subtitle)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<TNPFeed>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoadingDialog();
                        // Only RxError carries a code. Any other exception maps to -1 before the
                        // user message is looked up.
                        int code = e instanceof RxError ? ((RxError) e).errorCode : -1;
                        ToastUtil.showTextViewPrompt(ErrorCodeUtil.getMessage(code).userMessage);
                    }

                    @Override
                    public void onNext(List<TNPFeed> cards) {
                        // The returned card list is not used here; reaching onNext is what counts
                        // as success.
                        mView.dismissLoadingDialog();
                        enter(enterType);
                    }
                }));
    }

    private void enter(String enterType) {
        // The view's context must be an Activity for this cast.
        Activity activity = (Activity) mView.getContext();
        // Any value other than "0", including null, just closes this screen and returns to the one
        // that opened it.
        if (!"0".equals(enterType)) {
            activity.finish();
            return;
        }
        // 同登录：进主页的首页
        HashMap<String, Object> params = new HashMap<>();
        // The router gets the Activity as its context and a Bundle whose indexPage is 0. That is
        // the key MainFunctionActivity reads to pick a tab, and 0 is its home tab.
        params.put("context", activity);
        Bundle bundle = new Bundle();
        bundle.putInt("indexPage", 0);
        params.put("bundle", bundle);
        AndroidRouter.open("toon", "mainProvider", "/openMainActivityForAnim", params).call();
    }

    @Override
    public void onDestroyPresenter() {
        // Cancels a create request still in flight, so its callbacks never touch the view after
        // this call.
        mSubscription.unsubscribe();
    }
}
