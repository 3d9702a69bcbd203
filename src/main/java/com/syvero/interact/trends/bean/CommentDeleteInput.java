/*
 * Request body for deleting a comment: the id of the comment and the id of the user asking to
 * delete it.
 */
package com.syvero.interact.trends.bean;

/**
 * 删除评论：只有评论人可以删除
 */
public class CommentDeleteInput {
    private String commentId;
    private String userId;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
