/*
 * Shows a remote image in an ImageView. An empty URL gets the empty placeholder and a memory-cache
 * hit is set at once; any other URL is fetched and decoded on a two-thread pool, and the result is
 * applied on the main thread. The view's tag carries the requested URL, so a late result for a
 * reused view is dropped.
 */
package com.syvero.toon.core.utils.toonimageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from their URL into ImageViews, showing the config's placeholders meanwhile.
 */
public class ToonImageLoader {
    private static ToonImageLoader instance;
    /**
     * LruCache counts entries here, since sizeOf is not overridden, so at most 32 bitmaps are
     * kept.
     */
    private final LruCache<String, Bitmap> memoryCache = new LruCache<>(32);
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized ToonImageLoader getInstance() {
        if (instance == null) {
            instance = new ToonImageLoader();
        }
        return instance;
    }

    public void displayImage(final String url, final ImageView imageView, final ToonDisplayImageConfig config) {
        if (TextUtils.isEmpty(url)) {
            setRes(imageView, config.emptyRes);
            return;
        }
        Bitmap cached = memoryCache.get(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        setRes(imageView, config.loadingRes);
        // Marks which URL this view last asked for; the tag is checked when the download finishes.
        imageView.setTag(url);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception ignored) {
                }
                // Any network or decode failure leaves the bitmap null, which then shows the fail
                // placeholder.
                final Bitmap result = bitmap;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The view may have been rebound to another URL while this one was
                        // loading.
                        if (!url.equals(imageView.getTag())) return;
                        if (result == null) {
                            setRes(imageView, config.failRes);
                            return;
                        }
                        // Only successful loads are cached, and only when the config asks for it.
                        if (config.cacheInMemory) memoryCache.put(url, result);
                        imageView.setImageBitmap(result);
                    }
                });
            }
        });
    }

    public void clearMemoryCache() {
        memoryCache.evictAll();
    }

    private void setRes(ImageView imageView, int res) {
        if (res != 0) imageView.setImageResource(res);
    }

    /** Shows the image with the default display options. */
    public void displayImage(String url, ImageView imageView) {
        // The default config has no placeholders and no caching, so every call fetches the image
        // again.
        displayImage(url, imageView, new ToonDisplayImageConfig.Builder().build());
    }
}
