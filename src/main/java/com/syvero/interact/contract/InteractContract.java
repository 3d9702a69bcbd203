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

import rx.Observable;

/**
 * 互动首页：栏目、评论、点赞总数
 */
public interface InteractContract {

    interface Model {
        Observable<InteractMainTabBean> getInteractTabs(InteractMainTabInput input);

        Observable<InteractCommentResult> getCommentList(InteractCommentInput interactCommentInput);

        Observable<CommentDeleteResult> deleteComment(CommentDeleteInput input);

        Observable<AddCommentResult> addComment(AddCommentInput input);

        Observable<FavourResult> getLikeTotal(FavourInput input);
    }
}
