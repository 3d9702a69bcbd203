/*
 * Holds the request data for posting a comment: the object it goes on, a tab code, who writes it
 * and the text. Each is a private string with a getter and a setter and no checks.
 */
package com.syvero.interact.bean;

/**
 * 发表评论
 */
public class AddCommentInput {
    /**
     * Id of the object that the comment is attached to.
     */
    private String objId;
    private String tabCode;
    private String userId;
    private String userName;
    private String content;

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
}
