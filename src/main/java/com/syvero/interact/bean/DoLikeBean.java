/*
 * Mutable holder for one object's counts and the current user's like state.
 * NewsModel.getLikeCommentNumList and DoLikeModel.doLikeAndCancel both produce it.
 * NewsDetailPresenter copies likeStatus into its own field so that the next like() call sends the
 * state the user last saw.
 */
package com.syvero.interact.bean;

/**
 * 一个对象的点赞数、评论数，likeStatus 为 1 表示该用户已点赞
 */
public class DoLikeBean {
    private String objId;
    private int likeCount;
    private int commentCount;
    private int likeStatus;

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }
}
