/*
 * Request input holding an app id and a plain text string in two properties with plain accessors.
 */
package com.syvero.toon.router.provider.app;

public class TNPSecretKeyInput {
    private String appId;
    private String plainText;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPlainText() {
        return plainText;
    }

    public void setPlainText(String plainText) {
        this.plainText = plainText;
    }
}
