/*
 * Plain holder emitted by InteractContract.Model.addComment. NewsDetailPresenter ignores its
 * fields and refetches counts and comments after a successful post.
 */
package com.syvero.interact.bean;

/**
 * 发表评论的结果：评论 id 和对象新的评论数
 */
public class AddCommentResult {
    private String commentId;
    private int commentCount;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }
}
