/*
 * Stand-in for the banner library's click listener (com.youth.banner 1.4, not on Maven Central).
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position: 0-based index of the tapped page in the list handed to the banner. */
    void OnBannerClick(int position);
}
