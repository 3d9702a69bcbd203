/*
 * Makes each banner page a Fresco SimpleDraweeView with a fixed opaque background, and loads the
 * page's item into it as an image URI, by the item's toString().
 */
package com.syvero.utils;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.loader.ImageLoaderInterface;

/**
 * Banner pages drawn by Fresco from their image URL.
 */
public class FrescoImageLoader implements ImageLoaderInterface<SimpleDraweeView> {

    @Override
    public void displayImage(Context context, Object path, SimpleDraweeView imageView) {
        // A null item is skipped, and the view keeps whatever it already showed.
        if (path != null) {
            imageView.setImageURI(path.toString());
        }
    }

    @Override
    public SimpleDraweeView createImageView(Context context) {
        SimpleDraweeView view = new SimpleDraweeView(context);
        view.setBackgroundColor(0xFFB3D4F5);
        return view;
    }
}
