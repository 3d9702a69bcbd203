/*
 * Backs the news detail screen for any tab code. loadDetail starts three independent requests: the
 * body (through AroundModel for things, NewsModel otherwise), the like and comment counts, and the
 * first comment page. Their results can reach the view in any order. mLikeStatus is copied from
 * each counts result and sent back by like(), so a like issued before the counts arrive goes out
 * with status 0. addComment posts the comment, then reloads counts and comments.
 */
package com.syvero.interact.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.syvero.interact.bean.AddCommentInput;
import com.syvero.interact.bean.DoLikeBean;
import com.syvero.interact.bean.DoLikeInput;
import com.syvero.interact.bean.GetLikeCommentInput;
import com.syvero.interact.bean.InteractCommentInput;
import com.syvero.interact.bean.InteractCommentResult;
import com.syvero.interact.bean.NewsDetailInput;
import com.syvero.interact.bean.NewsDetailResult;
import com.syvero.interact.bean.ThingsDetailInput;
import com.syvero.interact.bean.ThingsDetailResult;
import com.syvero.interact.contract.NewsContract;
import com.syvero.interact.model.AroundModel;
import com.syvero.interact.model.DoLikeModel;
import com.syvero.interact.model.InteractModel;
import com.syvero.interact.model.NewsModel;
import com.syvero.interact.model.ShareModel;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toonauth.authentication.bean.TNPUserNewAuditInfo;
import com.syvero.toonauth.authentication.utils.RealNameAuthUtil;

import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

/**
 * 资讯详情：正文（身边事走 AroundModel，其余走 NewsModel）、点赞数和评论数、评论列表、点赞、评论、分享
 */
public class NewsDetailPresenter extends InteractBasePresenter<NewsContract.View> implements NewsContract.Presenter {

    private final String mContentId;
    private final String mTabCode;
    /**
     * Last likeStatus seen from the server, 0 until the first counts result arrives. Only
     * showCounts writes it.
     */
    private int mLikeStatus;

    public NewsDetailPresenter(NewsContract.View view, String contentId, String tabCode) {
        super(view);
        mContentId = contentId;
        // A null or empty tab code becomes news. loadDetail then takes the NewsModel branch, and
        // like and addComment send news as the tab code.
        mTabCode = TextUtils.isEmpty(tabCode) ? "news" : tabCode;
    }

    @Override
    public void loadDetail() {
        // Only the exact code things uses AroundModel; every other code, including special, goes
        // to NewsModel.
        if ("things".equals(mTabCode)) {
            ThingsDetailInput input = new ThingsDetailInput();
            input.setContentId(mContentId);
            input.setUserId(userId());
            subscribe(new AroundModel().getThingsDetailById(input), new Action1<ThingsDetailResult>() {
                @Override
                public void call(ThingsDetailResult result) {
                    // The publisher fields userId and feedId of the result are not passed on.
                    mView.showDetail(result.getTitle(), result.getPublishTime(), null, result.getDetailContentList());
                }
            });
        } else {
            NewsDetailInput input = new NewsDetailInput();
            input.setContentId(mContentId);
            input.setUserId(userId());
            subscribe(new NewsModel().getNewsDetailById(input), new Action1<NewsDetailResult>() {
                @Override
                public void call(NewsDetailResult result) {
                    mView.showDetail(result.getTitle(), result.getPublishTime(), result.getSource(),
                            result.getDetailContentList());
                }
            });
        }
        // These start right after the body subscription is made, not after it completes, so they
        // load in parallel with the body.
        loadCounts();
        loadComments();
    }

    private void loadCounts() {
        GetLikeCommentInput input = new GetLikeCommentInput();
        // The batch endpoint is used for a single object, and the callback reads only element 0.
        input.setObjIds(Collections.singletonList(mContentId));
        input.setUserId(userId());
        subscribe(new NewsModel().getLikeCommentNumList(input), new Action1<List<DoLikeBean>>() {
            @Override
            public void call(List<DoLikeBean> counts) {
                // A null or empty list leaves the previous counts and mLikeStatus in place.
                if (counts != null && !counts.isEmpty()) {
                    showCounts(counts.get(0));
                }
            }
        });
    }

    private void loadComments() {
        InteractCommentInput input = new InteractCommentInput();
        input.setObjId(mContentId);
        input.setPageNum(1);
        input.setPageSize(20);
        subscribe(new InteractModel().getCommentList(input), new Action1<InteractCommentResult>() {
            @Override
            public void call(InteractCommentResult result) {
                mView.showComments(result.getList());
            }
        });
    }

    private void showCounts(DoLikeBean counts) {
        // The status is stored before the view updates, so the next like() sends the status the
        // user currently sees.
        mLikeStatus = counts.getLikeStatus();
        mView.showCounts(counts);
    }

    @Override
    public void like() {
        // Worked case: counts arrive with likeStatus 1, the user taps, doLikeAndCancel receives 1,
        // and the DoLikeBean it emits replaces both the shown counts and mLikeStatus.
        DoLikeInput input = new DoLikeInput();
        input.setObjId(mContentId);
        input.setTabCode(mTabCode);
        input.setUserId(userId());
        // 已赞（1）时取消
        subscribe(new DoLikeModel().doLikeAndCancel(input, mLikeStatus), new Action1<DoLikeBean>() {
            @Override
            public void call(DoLikeBean counts) {
                showCounts(counts);
            }
        });
    }

    @Override
    public void addComment(String content) {
        AddCommentInput input = new AddCommentInput();
        input.setObjId(mContentId);
        input.setTabCode(mTabCode);
        input.setUserId(userId());
        // The author name comes from the locally stored real-name info. Without it, userName is
        // sent as null.
        TNPUserNewAuditInfo info = RealNameAuthUtil.getInstance().readRealNameInfo();
        input.setUserName(info != null ? info.getCertName() : null);
        input.setContent(content);
        // The emitted result is not used. Counts and the comment list are refetched instead, which
        // costs two extra requests per comment.
        subscribe(new InteractModel().addComment(input), new Action1<Object>() {
            @Override
            public void call(Object result) {
                // The input is cleared only on success. On failure the base subscribe shows a
                // toast and the typed text remains.
                mView.clearCommentInput();
                loadCounts();
                loadComments();
            }
        });
    }

    @Override
    public void share(View shareBtn) {
        // Passes the presenter's CompositeSubscription so the share work is tied to this
        // presenter's lifetime. The cast throws ClassCastException unless the view's context is an
        // Activity.
        new ShareModel().share(mSubscription, (Activity) mView.getContext(), shareBtn, mContentId, mTabCode);
    }

    /**
     * The id is read on each call, so a change of user between requests is picked up.
     */
    private static String userId() {
        return SharedPreferencesUtil.getInstance().getUserId();
    }
}
