package com.syvero.interact.presenter;

import android.text.TextUtils;

import com.solbeto.router.AndroidRouter;
import com.syvero.interact.R;
import com.syvero.interact.bean.InteractMainListInput;
import com.syvero.interact.bean.InteractMainTabBean;
import com.syvero.interact.bean.InteractMainTabInput;
import com.syvero.interact.contract.InteractContract;
import com.syvero.interact.model.InteractModel;
import com.syvero.interact.model.NewsModel;
import com.syvero.interact.trends.bean.TrendsContentListBean;
import com.syvero.toon.common.exception.RxError;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toon.common.utils.ToastUtil;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 头条页签：栏目，选中栏目的内容列表；点一行打开详情，专题栏目的一行打开专题
 */
public class InteractPresenter implements InteractContract.Presenter {

    private InteractContract.View mView;
    private CompositeSubscription mSubscription = new CompositeSubscription();

    public InteractPresenter(InteractContract.View view) {
        mView = view;
    }

    @Override
    public void loadTabs() {
        subscribe(new InteractModel().getInteractTabs(new InteractMainTabInput()), new Action1<InteractMainTabBean>() {
            @Override
            public void call(InteractMainTabBean bean) {
                mView.showTabs(bean.getTabs());
            }
        });
    }

    @Override
    public void loadList(String tabCode) {
        InteractMainListInput input = new InteractMainListInput();
        input.setTabCode(tabCode);
        input.setUserId(SharedPreferencesUtil.getInstance().getUserId());
        input.setPageNum(1);
        input.setPageSize(20);
        subscribe(new NewsModel().getInteractList(input), new Action1<TrendsContentListBean>() {
            @Override
            public void call(TrendsContentListBean bean) {
                mView.showList(bean.getList());
            }
        });
    }

    @Override
    public void openContent(TrendsContentListBean.Content content) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("activity", mView.getContext());
        if ("special".equals(content.getTabCode())) {
            params.put("specialid", content.getContentId());
            AndroidRouter.open("toon", "interactProvider", "/openSpecialActivity", params).call();
        } else {
            params.put("contentId", content.getContentId());
            params.put("tabCode", content.getTabCode());
            AndroidRouter.open("toon", "interactProvider", "/openNewsDetail", params).call();
        }
    }

    private <T> void subscribe(Observable<T> observable, Action1<? super T> onNext) {
        mSubscription.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (mView != null) {
                            String msg = e instanceof RxError ? ((RxError) e).errorMsg : null;
                            ToastUtil.showTextViewPrompt(TextUtils.isEmpty(msg)
                                    ? mView.getContext().getString(R.string.net_error) : msg);
                        }
                    }
                }));
    }

    @Override
    public void onDestroyPresenter() {
        mSubscription.unsubscribe();
        mView = null;
    }
}
