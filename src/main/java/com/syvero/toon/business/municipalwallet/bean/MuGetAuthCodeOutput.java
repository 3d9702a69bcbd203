package com.syvero.toon.business.municipalwallet.bean;

import java.io.Serializable;

/**
 * Reply of /user/getGetAuthCode: the platform auth code, or, when the user has not
 * authorised yet, the auth page url and the form fields the web screen POSTs to it.
 */
public class MuGetAuthCodeOutput implements Serializable {
    private String userPlatAuthCode;
    private String url;
    private String authTicket;

    public String getUserPlatAuthCode() {
        return userPlatAuthCode;
    }

    public void setUserPlatAuthCode(String userPlatAuthCode) {
        this.userPlatAuthCode = userPlatAuthCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAuthTicket() {
        return authTicket;
    }

    public void setAuthTicket(String authTicket) {
        this.authTicket = authTicket;
    }
}
