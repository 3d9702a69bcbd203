/*
 * Request for generating a ciphertext, holding an appId and a toonNo. It differs from
 * TNPSecretKeyInput, which pairs appId with plain text.
 */
package com.syvero.toonauth.authentication.bean;

/**
 * 生成密文的请求参数
 */
public class TNPSecretKeyForBJInput {
    private String appId;
    private String toonNo;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getToonNo() {
        return toonNo;
    }

    public void setToonNo(String toonNo) {
        this.toonNo = toonNo;
    }
}
