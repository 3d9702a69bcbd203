/*
 * isLocked is a String, not a boolean, so callers compare its text, and it stays null when never
 * set.
 */
package com.syvero.toonauth.authentication.bean;

/**
 * 实名密码锁定状态
 */
public class PasswordIsLockOutput {
    private String isLocked;

    public String getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(String isLocked) {
        this.isLocked = isLocked;
    }
}
