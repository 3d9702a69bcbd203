/*
 * Result of an SMS code check, carrying only the pwdToken string with its getter and setter.
 */
package com.syvero.toonauth.authentication.bean;

/**
 * 验证码校验结果
 */
public class ValidSmsOutput {
    private String pwdToken;

    public String getPwdToken() {
        return pwdToken;
    }

    public void setPwdToken(String pwdToken) {
        this.pwdToken = pwdToken;
    }
}
