/*
 * Output holding a title and the card picture as a Base64 string. Both are stored as set, with no
 * decoding here.
 */
package com.syvero.toonauth.authentication.bean;

/**
 * 认证成功后的电子卡片图片
 */
public class AuthSuccessGetPicOutput {
    private String ecardTittle;
    private String oneCardBase64;

    public String getEcardTittle() {
        return ecardTittle;
    }

    public void setEcardTittle(String ecardTittle) {
        this.ecardTittle = ecardTittle;
    }

    public String getOneCardBase64() {
        return oneCardBase64;
    }

    public void setOneCardBase64(String oneCardBase64) {
        this.oneCardBase64 = oneCardBase64;
    }
}
