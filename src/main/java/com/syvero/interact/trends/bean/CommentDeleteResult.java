/*
 * Reply to a comment deletion: the deleted comment's id and the comment count of its object after
 * the deletion.
 */
package com.syvero.interact.trends.bean;

/**
 * 删除评论的结果：对象新的评论数
 */
public class CommentDeleteResult {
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
