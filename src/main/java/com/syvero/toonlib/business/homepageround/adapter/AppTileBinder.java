/*
 * Fills the iv_icon and tv_name views of a tile, for both the grid and the row layouts used by the
 * adapters in this package. Any layout passed in must contain both ids, or the casts fail with a
 * NullPointerException.
 */
package com.syvero.toonlib.business.homepageround.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvero.toon.core.utils.toonimageloader.ToonDisplayImageConfig;
import com.syvero.toon.core.utils.toonimageloader.ToonImageLoader;
import com.syvero.toonlib.R;
import com.syvero.toonlib.db.FirstPageInfo;

/** 应用格子（item_home_app）：图标和名称；“全部”用自带图标。 */
class AppTileBinder {
    /**
     * A single shared config gives a gray placeholder for an empty URL, while loading and on
     * failure, and caches in memory and on disk.
     */
    private static final ToonDisplayImageConfig OPTIONS = new ToonDisplayImageConfig.Builder()
            .showImageForEmptyUri(R.drawable.default_gray).showImageOnLoading(R.drawable.default_gray)
            .showImageOnFail(R.drawable.default_gray).cacheInMemory(true).cacheOnDisk(true).build();

    static void bind(View item, FirstPageInfo info) {
        ImageView icon = (ImageView) item.findViewById(R.id.iv_icon);
        ((TextView) item.findViewById(R.id.tv_name)).setText(info.getAppTitle() != null ? info.getAppTitle() : "");
        // The built-in icon is used only when the title is exactly "全部" and there is no icon URL.
        // A "全部" app that has an icon URL loads that URL like any other app.
        if ("全部".equals(info.getAppTitle()) && info.getAppIcon() == null) {
            icon.setImageResource(R.drawable.icon_all_apps);
        } else {
            ToonImageLoader.getInstance().displayImage(info.getAppIcon(), icon, OPTIONS);
        }
    }
}
