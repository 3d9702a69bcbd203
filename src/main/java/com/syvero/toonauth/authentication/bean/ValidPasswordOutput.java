/*
 * Result of a real-name password check, carrying only the pwdToken string with its getter and
 * setter.
 */
package com.syvero.toonauth.authentication.bean;

/**
 * 实名密码校验结果
 */
public class ValidPasswordOutput {
    private String pwdToken;

    public String getPwdToken() {
        return pwdToken;
    }

    public void setPwdToken(String pwdToken) {
        this.pwdToken = pwdToken;
    }
}
