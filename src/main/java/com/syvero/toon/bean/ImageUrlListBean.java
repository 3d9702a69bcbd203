/*
 * Serializable list of image beans. The field starts as an empty ArrayList, so the getter returns
 * non-null until the setter is passed null.
 */
package com.syvero.toon.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍照/选图返回的图片列表
 */
public class ImageUrlListBean implements Serializable {
    private List<ImageUrlBean> imageUrlBeans = new ArrayList<>();

    public List<ImageUrlBean> getImageUrlBeans() {
        return imageUrlBeans;
    }

    public void setImageUrlBeans(List<ImageUrlBean> imageUrlBeans) {
        this.imageUrlBeans = imageUrlBeans;
    }
}
