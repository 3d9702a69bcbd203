package com.syvero.interact.contract;

import com.syvero.interact.bean.DoLikeBean;
import com.syvero.interact.bean.GetLikeCommentInput;
import com.syvero.interact.bean.InteractMainListInput;
import com.syvero.interact.bean.NewsDetailInput;
import com.syvero.interact.bean.NewsDetailResult;
import com.syvero.interact.trends.bean.TrendsContentListBean;

import java.util.List;

import rx.Observable;

/**
 * 资讯：列表、点赞评论数、详情
 */
public interface NewsContract {

    interface Model {
        Observable<TrendsContentListBean> getInteractList(InteractMainListInput interactTextInput);

        Observable<List<DoLikeBean>> getLikeCommentNumList(GetLikeCommentInput getLikeCommentInput);

        Observable<NewsDetailResult> getNewsDetailById(NewsDetailInput newsDetailInput);
    }
}
