/*
 * Carries the state value and person token used to request the auth address, as two plain Strings
 * with no checks.
 */
package com.syvero.toon.business.municipalwallet.bean;

/**
 * 获取授权地址的参数
 */
public class MuGetOAuthParamInput {
    private String state;
    private String personToken;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPersonToken() {
        return personToken;
    }

    public void setPersonToken(String personToken) {
        this.personToken = personToken;
    }
}
