/*
 * Loads banner images: each page gets a center-cropped RoundedImageView, and the item's app icon
 * URL is loaded into it through ToonImageLoader using one shared display config. That config shows
 * default_loading for an empty URL, while loading and on failure, and caches in memory and on
 * disk. Only FirstPageInfo items with a non-empty icon URL start a load; any other item leaves the
 * view untouched.
 */
package com.syvero.toonlib.business.homepageround.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.syvero.toon.core.utils.toonimageloader.ToonDisplayImageConfig;
import com.syvero.toon.core.utils.toonimageloader.ToonImageLoader;
import com.syvero.toonlib.R;
import com.syvero.toonlib.db.FirstPageInfo;
import com.youth.banner.loader.ImageLoaderInterface;

public class HomepageBannerInageLoader implements ImageLoaderInterface<RoundedImageView> {
    /**
     * Built once per loader and reused for every image it displays.
     */
    protected ToonDisplayImageConfig mOptions = new ToonDisplayImageConfig.Builder()
            .showImageForEmptyUri(R.drawable.default_loading).showImageOnLoading(R.drawable.default_loading)
            .showImageOnFail(R.drawable.default_loading).cacheInMemory(true).cacheOnDisk(true)
            .considerExifParams(true).build();
    @Override
    public void displayImage(Context context, Object path, RoundedImageView imageView) {
        if (path instanceof FirstPageInfo) {
            FirstPageInfo imageContentItem = (FirstPageInfo) path;

            // An empty icon URL starts no load at all, so the view shows whatever it already
            // holds.
            if (!TextUtils.isEmpty(imageContentItem.getAppIcon())) {
                ToonImageLoader.getInstance().displayImage(imageContentItem.getAppIcon(), imageView, mOptions);
            }
        }
    }

    @Override
    public RoundedImageView createImageView(Context context) {

        final RoundedImageView riv = new RoundedImageView(context);
        riv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // getDimension turns the dimen_2 resource into pixels for the corner radius;
        // mutateBackground makes the rounding apply to the background as well.
        riv.setCornerRadius(context.getResources().getDimension(R.dimen.dimen_2));
        riv.mutateBackground(true);
        return riv;
    }
}
