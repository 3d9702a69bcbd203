/*
 * Request holder built by NewsDetailPresenter.like from its content id, its tab code (news when
 * none was given) and the stored user id. It is passed to DoLikeModel together with the current
 * like status.
 */
package com.syvero.interact.bean;

/**
 * 点赞或取消点赞：对象、所在栏目和用户
 */
public class DoLikeInput {
    private String objId;
    private String tabCode;
    private String userId;

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public String getTabCode() {
        return tabCode;
    }

    public void setTabCode(String tabCode) {
        this.tabCode = tabCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
