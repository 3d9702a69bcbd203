/*
 * Supplies the banner library with image views: each page is a RoundedImageView, center-cropped to
 * fill its bounds, and loading the image is left to subclasses.
 */
package com.syvero.topline.widget.banner;

import android.content.Context;
import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.loader.ImageLoaderInterface;

/** 轮播图的图片页：圆角图片，子类负责显示内容。 */
public abstract class BannerImageLoader implements ImageLoaderInterface<RoundedImageView> {

    @Override
    public RoundedImageView createImageView(Context context) {
        RoundedImageView imageView = new RoundedImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
