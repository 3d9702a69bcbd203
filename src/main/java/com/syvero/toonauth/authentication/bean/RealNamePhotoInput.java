/*
 * Upload request pairing the photo string with the toon number it belongs to. Both are stored as
 * given, and each is null until set.
 */
package com.syvero.toonauth.authentication.bean;

/**
 * 上传实名照片
 */
public class RealNamePhotoInput {
    private String photo;
    private String toonNo;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getToonNo() {
        return toonNo;
    }

    public void setToonNo(String toonNo) {
        this.toonNo = toonNo;
    }
}
