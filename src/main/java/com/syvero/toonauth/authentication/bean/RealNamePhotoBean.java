/*
 * Holds the photo URL returned for a real-name photo upload, in a single string field.
 */
package com.syvero.toonauth.authentication.bean;

/**
 * 实名照片上传结果
 */
public class RealNamePhotoBean {
    private String photoUrl;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
