/*
 * Serializable holder for one image's local path; it must stay Serializable for ImageUrlListBean
 * to serialize.
 */
package com.syvero.toon.bean;

import java.io.Serializable;

/**
 * 一张图片：本地路径
 */
public class ImageUrlBean implements Serializable {
    private String locationUrl;

    public String getLocationUrl() {
        return locationUrl;
    }

    public void setLocationUrl(String locationUrl) {
        this.locationUrl = locationUrl;
    }
}
