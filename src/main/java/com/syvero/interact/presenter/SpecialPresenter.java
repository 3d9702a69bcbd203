package com.syvero.interact.presenter;

import android.text.TextUtils;

import com.solbeto.router.AndroidRouter;
import com.syvero.interact.R;
import com.syvero.interact.bean.SpecialBean;
import com.syvero.interact.bean.SpecialInput;
import com.syvero.interact.contract.SpecialContract;
import com.syvero.interact.model.SpecialModel;
import com.syvero.interact.trends.bean.TrendsContentListBean;
import com.syvero.toon.common.exception.RxError;
import com.syvero.toon.common.utils.ToastUtil;

import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 专题：专题的资讯列表，点一行打开资讯详情
 */
public class SpecialPresenter implements SpecialContract.Presenter {

    private SpecialContract.View mView;
    private final String mSpecialId;
    private Subscription mSubscription;

    public SpecialPresenter(SpecialContract.View view, String specialId) {
        mView = view;
        mSpecialId = specialId;
    }

    @Override
    public void loadSpecial() {
        SpecialInput input = new SpecialInput();
        input.setSpecialId(mSpecialId);
        input.setPageNum(1);
        input.setPageSize(20);
        mSubscription = new SpecialModel().getSpecialList(input).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SpecialBean>() {
                    @Override
                    public void call(SpecialBean special) {
                        mView.showSpecial(special);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        String msg = e instanceof RxError ? ((RxError) e).errorMsg : null;
                        ToastUtil.showTextViewPrompt(TextUtils.isEmpty(msg)
                                ? mView.getContext().getString(R.string.net_error) : msg);
                    }
                });
    }

    @Override
    public void openNews(TrendsContentListBean.Content news) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("activity", mView.getContext());
        params.put("contentId", news.getContentId());
        params.put("tabCode", news.getTabCode());
        AndroidRouter.open("toon", "interactProvider", "/openNewsDetail", params).call();
    }

    @Override
    public void onDestroyPresenter() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mView = null;
    }
}
