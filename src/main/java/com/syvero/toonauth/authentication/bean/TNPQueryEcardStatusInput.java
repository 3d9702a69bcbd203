/*
 * Query parameters for e-card icons: just the personToken, held as a string.
 */
package com.syvero.toonauth.authentication.bean;

/**
 * 查询电子卡片图标的请求参数
 */
public class TNPQueryEcardStatusInput {
    private String personToken;

    public String getPersonToken() {
        return personToken;
    }

    public void setPersonToken(String personToken) {
        this.personToken = personToken;
    }
}
