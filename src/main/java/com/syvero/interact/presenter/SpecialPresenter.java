/*
 * Drives the special screen. loadSpecial fetches page 1 of 20 for the id given to the constructor
 * and hands the whole bean to the view. openNews opens a row through the shared openNewsDetail
 * route with that row's own tab code.
 */
package com.syvero.interact.presenter;

import com.syvero.interact.bean.SpecialBean;
import com.syvero.interact.bean.SpecialInput;
import com.syvero.interact.contract.SpecialContract;
import com.syvero.interact.model.SpecialModel;
import com.syvero.interact.trends.bean.TrendsContentListBean;

import rx.functions.Action1;

/**
 * 专题：专题的资讯列表，点一行打开资讯详情
 */
public class SpecialPresenter extends InteractBasePresenter<SpecialContract.View> implements SpecialContract.Presenter {

    private final String mSpecialId;

    public SpecialPresenter(SpecialContract.View view, String specialId) {
        super(view);
        mSpecialId = specialId;
    }

    @Override
    public void loadSpecial() {
        SpecialInput input = new SpecialInput();
        input.setSpecialId(mSpecialId);
        input.setPageNum(1);
        input.setPageSize(20);
        subscribe(new SpecialModel().getSpecialList(input), new Action1<SpecialBean>() {
            @Override
            public void call(SpecialBean special) {
                mView.showSpecial(special);
            }
        });
    }

    @Override
    public void openNews(TrendsContentListBean.Content news) {
        // A row with an empty tab code is shown as news, because NewsDetailPresenter defaults to
        // news.
        openNewsDetail(news.getContentId(), news.getTabCode());
    }
}
