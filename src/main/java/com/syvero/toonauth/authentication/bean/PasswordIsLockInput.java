/*
 * A single string property holding the toon number to query, null until it is set.
 */
package com.syvero.toonauth.authentication.bean;

/**
 * 查询实名密码是否锁定
 */
public class PasswordIsLockInput {
    private String toonNo;

    public String getToonNo() {
        return toonNo;
    }

    public void setToonNo(String toonNo) {
        this.toonNo = toonNo;
    }
}
