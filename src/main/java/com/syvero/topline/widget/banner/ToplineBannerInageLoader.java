/*
 * Shows banner images for topline items: displayImage takes a ToplineImageContentItem and loads
 * its URL through the shared ToonImageLoader with mOptions. When the item has no URL, the loading
 * placeholder is set directly.
 */
package com.syvero.topline.widget.banner;

import android.content.Context;
import android.text.TextUtils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.syvero.toon.core.utils.toonimageloader.ToonDisplayImageConfig;
import com.syvero.toon.core.utils.toonimageloader.ToonImageLoader;
import com.syvero.topline.R;
import com.syvero.topline.bean.ToplineImageContentItem;

public class ToplineBannerInageLoader extends BannerImageLoader {

    /**
     * One placeholder covers the empty-URL, loading and failure states. Results are cached in
     * memory and on disk, and EXIF data is taken into account.
     */
    protected ToonDisplayImageConfig mOptions = new ToonDisplayImageConfig.Builder()
            .showImageForEmptyUri(R.drawable.default_loading)
            .showImageOnLoading(R.drawable.default_loading)
            .showImageOnFail(R.drawable.default_loading)
            .cacheInMemory(true).cacheOnDisk(true)
            .considerExifParams(true)
            .build();

    @Override
    public void displayImage(Context context, Object path, RoundedImageView imageView) {
        // Any other path type is ignored, which leaves the view's current image unchanged.
        if (path instanceof ToplineImageContentItem) {
            ToplineImageContentItem imageContentItem = (ToplineImageContentItem) path;
            if (TextUtils.isEmpty(imageContentItem.getImageUrl())) {
                    imageView.setImageResource(R.drawable.default_loading);
            } else {
                ToonImageLoader.getInstance().displayImage(imageContentItem.getImageUrl(), imageView, mOptions);
            }
        }
    }
}
