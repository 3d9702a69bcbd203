/*
 * Drives the headline tab. loadTabs and loadList each build a fresh model, subscribe through the
 * base helper and push the result into the view. openContent sends special rows to the special
 * screen through the router, and every other row to news detail with the row's own tab code.
 */
package com.syvero.interact.presenter;


import com.solbeto.router.AndroidRouter;
import com.syvero.interact.bean.InteractMainListInput;
import com.syvero.interact.bean.InteractMainTabBean;
import com.syvero.interact.bean.InteractMainTabInput;
import com.syvero.interact.contract.InteractContract;
import com.syvero.interact.model.InteractModel;
import com.syvero.interact.model.NewsModel;
import com.syvero.interact.trends.bean.TrendsContentListBean;
import com.syvero.toon.common.utils.SharedPreferencesUtil;

import java.util.HashMap;

import rx.functions.Action1;

/**
 * 头条页签：栏目，选中栏目的内容列表；点一行打开详情，专题栏目的一行打开专题
 */
public class InteractPresenter extends InteractBasePresenter<InteractContract.View> implements InteractContract.Presenter {

    public InteractPresenter(InteractContract.View view) {
        super(view);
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
        // Always the first page of 20; no later page is requested from here.
        input.setPageNum(1);
        input.setPageSize(20);
        subscribe(new NewsModel().getInteractList(input), new Action1<TrendsContentListBean>() {
            @Override
            public void call(TrendsContentListBean bean) {
                // The list is forwarded as is, so the view receives null if the response had no
                // list.
                mView.showList(bean.getList());
            }
        });
    }

    @Override
    public void openContent(TrendsContentListBean.Content content) {
        // The literal comes first, so a null tab code falls to the detail branch instead of
        // throwing.
        if ("special".equals(content.getTabCode())) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("activity", mView.getContext());
            // The lowercase key matches the specialid parameter of
            // InteractProvider.openSpecialActivity.
            params.put("specialid", content.getContentId());
            AndroidRouter.open("toon", "interactProvider", "/openSpecialActivity", params).call();
        } else {
            openNewsDetail(content.getContentId(), content.getTabCode());
        }
    }
}
