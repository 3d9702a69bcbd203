/*
 * Gson target type for the login and reset-password replies in GetPersonTokenModel; it adds
 * personToken to the base login fields.
 */
package com.syvero.user.login.bean;

import com.syvero.user.common.tnp.TNPUserLoginOutput;

/**
 * 带 personToken 的登录结果
 */
public class TNPUserLoginWithPTokenOutput extends TNPUserLoginOutput {
    private String personToken;

    public String getPersonToken() {
        return personToken;
    }

    public void setPersonToken(String personToken) {
        this.personToken = personToken;
    }
}
