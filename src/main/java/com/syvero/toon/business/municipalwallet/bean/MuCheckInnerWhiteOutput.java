/*
 * Holds the whitelist answer as one primitive boolean, which reads false until set.
 */
package com.syvero.toon.business.municipalwallet.bean;

/**
 * 白名单查询结果
 */
public class MuCheckInnerWhiteOutput {
    private boolean flagWhite;

    public boolean isFlagWhite() {
        return flagWhite;
    }

    public void setFlagWhite(boolean flagWhite) {
        this.flagWhite = flagWhite;
    }
}
