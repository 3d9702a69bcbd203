/*
 * Page of comments returned by InteractContract.Model.getCommentList. NewsDetailPresenter hands
 * list straight to NewsContract.View.showComments and never reads total, so the comment count on
 * the detail screen comes from DoLikeBean instead.
 */
package com.syvero.interact.bean;

import java.util.List;

/**
 * 评论列表：总数和当前页，新的在前
 */
public class InteractCommentResult {
    /**
     * Count over all pages, so it can exceed list.size(). For example, with 35 comments and a page
     * size of 20, total is 35 and list holds 20.
     */
    private int total;
    /**
     * Passed to the view as is, so the view gets null if the response carried no list.
     */
    private List<Comment> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Comment> getList() {
        return list;
    }

    public void setList(List<Comment> list) {
        this.list = list;
    }

    /** 一条评论 */
    public static class Comment {
        private String commentId;
        private String objId;
        private String userId;
        private String userName;
        private String content;
        private long createTime;

        public String getCommentId() {
            return commentId;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public String getObjId() {
            return objId;
        }

        public void setObjId(String objId) {
            this.objId = objId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
