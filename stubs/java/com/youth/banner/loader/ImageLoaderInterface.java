/*
 * Stand-in for the banner library's image loader contract (com.youth.banner 1.4, not on Maven
 * Central): creates the page view and fills it with one item.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
