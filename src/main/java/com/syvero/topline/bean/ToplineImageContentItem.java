/*
 * Serializable holder for one image URL, read and written through a plain getter and setter.
 */
package com.syvero.topline.bean;

import java.io.Serializable;

/** 头条图片内容。 */
public class ToplineImageContentItem implements Serializable {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
