/*
 * Carries the certificate request as two plain Strings. The key must already be Base64 text, since
 * the bean does no encoding.
 */
package com.syvero.toon.business.municipalwallet.bean;

/**
 * 申请平台证书的参数：用户的 SM2 公钥（Base64）与卡号
 */
public class MuGetPlatformSignIutput {
    private String publicKey;
    private String vcardNo;

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getVcardNo() {
        return vcardNo;
    }

    public void setVcardNo(String vcardNo) {
        this.vcardNo = vcardNo;
    }
}
