/*
 * Gson target type for the pre-login code check reply in GetPersonTokenModel.checkAuthCode; it
 * adds personToken to the register fields, which equal the login fields.
 */
package com.syvero.user.login.bean;

import com.syvero.user.common.tnp.TNPUserRegisterOutput;

/**
 * 带 personToken 的注册结果
 */
public class TNPUserRegisterWithPTokenOutput extends TNPUserRegisterOutput {
    private String personToken;

    public String getPersonToken() {
        return personToken;
    }

    public void setPersonToken(String personToken) {
        this.personToken = personToken;
    }
}
