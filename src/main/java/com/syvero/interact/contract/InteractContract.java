/*
 * Contract for the headline tab and for the shared comment and like-total calls. InteractPresenter
 * implements Presenter: loadTabs feeds View.showTabs, loadList(tabCode) feeds View.showList, and
 * openContent routes a row either to the special screen or to the detail screen.
 * NewsDetailPresenter also uses Model, for getCommentList and addComment.
 */
package com.syvero.interact.contract;

import com.syvero.interact.bean.AddCommentInput;
import com.syvero.interact.bean.AddCommentResult;
import com.syvero.interact.bean.FavourInput;
import com.syvero.interact.bean.FavourResult;
import com.syvero.interact.bean.InteractCommentInput;
import com.syvero.interact.bean.InteractCommentResult;
import com.syvero.interact.bean.InteractMainTabBean;
import com.syvero.interact.bean.InteractMainTabInput;
import com.syvero.interact.trends.bean.CommentDeleteInput;
import com.syvero.interact.trends.bean.CommentDeleteResult;
import com.syvero.interact.trends.bean.TrendsContentListBean;
import com.syvero.toon.common.base.IBasePresenter;
import com.syvero.toon.common.base.IBaseView;

import java.util.List;

import rx.Observable;

/**
 * 互动首页：栏目、评论、点赞总数；View / Presenter 为主页面的头条页签（栏目和栏目的内容列表）
 */
public interface InteractContract {

    interface Model {
        Observable<InteractMainTabBean> getInteractTabs(InteractMainTabInput input);

        Observable<InteractCommentResult> getCommentList(InteractCommentInput interactCommentInput);

        Observable<CommentDeleteResult> deleteComment(CommentDeleteInput input);

        /**
         * NewsDetailPresenter ignores the emitted result; on success it refetches counts and the
         * comment list.
         */
        Observable<AddCommentResult> addComment(AddCommentInput input);

        Observable<FavourResult> getLikeTotal(FavourInput input);
    }

    interface View extends IBaseView<Presenter> {
        void showTabs(List<InteractMainTabBean.Tab> tabs);

        void showList(List<TrendsContentListBean.Content> list);
    }

    interface Presenter extends IBasePresenter {
        void loadTabs();

        /**
         * Each call fetches page 1 of size 20 for the given code and replaces what the view was
         * given before.
         */
        void loadList(String tabCode);

        void openContent(TrendsContentListBean.Content content);
    }
}
