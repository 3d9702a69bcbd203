/*
 * Holds the single reqInfo String of the auth address reply.
 */
package com.syvero.toon.business.municipalwallet.bean;

/**
 * 授权地址
 */
public class MuGetOAuthParamOutput {
    private String reqInfo;

    public String getReqInfo() {
        return reqInfo;
    }

    public void setReqInfo(String reqInfo) {
        this.reqInfo = reqInfo;
    }
}
