/*
 * Carries the toon number, unique id and user auth token as one Serializable object.
 * MJWalletModel.initExtraHeader reads it back from MJWalletSPUtil, sends the token as a request
 * header and stores the toon number as the card number.
 */
package com.syvero.toon.business.minjiangwallet.bean;

import java.io.Serializable;

public class ToonProtocolDataBean implements Serializable {

    /**
     * toonNo
     */
    private String toonNo;
    /**
     * uniqueId
     */
    private String uniqueId;
    /**
     * userAuthToken
     */
    private String userAuthToken;

    public String getToonNo() {
        return toonNo;
    }

    public void setToonNo(String toonNo) {
        this.toonNo = toonNo;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getUserAuthToken() {
        return userAuthToken;
    }

    public void setUserAuthToken(String userAuthToken) {
        this.userAuthToken = userAuthToken;
    }
}
