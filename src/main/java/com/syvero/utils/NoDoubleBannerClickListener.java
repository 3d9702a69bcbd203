package com.syvero.utils;

import com.youth.banner.listener.OnBannerListener;

/**
 * Banner click listener that drops a click coming within a second of the one before.
 */
public abstract class NoDoubleBannerClickListener implements OnBannerListener {
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime;

    @Override
    public void OnBannerClick(int position) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(position);
        }
    }

    protected abstract void onNoDoubleClick(int position);
}
