/*
 * Contract for news data and the detail screen. NewsDetailPresenter drives View: loadDetail leads
 * to showDetail, showCounts and showComments. like refreshes the counts, and addComment clears the
 * input and then reloads counts and comments. InteractPresenter also uses getInteractList for the
 * headline tab list.
 */
package com.syvero.interact.contract;

import com.syvero.interact.bean.DoLikeBean;
import com.syvero.interact.bean.GetLikeCommentInput;
import com.syvero.interact.bean.InteractMainListInput;
import com.syvero.interact.bean.NewsDetailInput;
import com.syvero.interact.bean.NewsDetailResult;
import com.syvero.interact.bean.InteractCommentResult;
import com.syvero.interact.trends.bean.ContentBean;
import com.syvero.interact.trends.bean.TrendsContentListBean;
import com.syvero.toon.common.base.IBasePresenter;
import com.syvero.toon.common.base.IBaseView;

import java.util.List;

import rx.Observable;

/**
 * 资讯：列表、点赞评论数、详情；View / Presenter 为资讯详情页
 */
public interface NewsContract {

    interface Model {
        Observable<TrendsContentListBean> getInteractList(InteractMainListInput interactTextInput);

        Observable<List<DoLikeBean>> getLikeCommentNumList(GetLikeCommentInput getLikeCommentInput);

        Observable<NewsDetailResult> getNewsDetailById(NewsDetailInput newsDetailInput);
    }

    interface View extends IBaseView<Presenter> {
        /**
         * source is null for things items, so implementations must accept a null source.
         */
        void showDetail(String title, long publishTime, String source, List<ContentBean> contents);

        void showCounts(DoLikeBean counts);

        void showComments(List<InteractCommentResult.Comment> comments);

        void clearCommentInput();
    }

    interface Presenter extends IBasePresenter {
        void loadDetail();

        void like();

        void addComment(String content);

        void share(android.view.View shareBtn);
    }
}
