/*
 * Scales a view along one axis. On API level 11 and later it uses the view's own scale property.
 * On older releases it uses an instant ScaleAnimation that stays applied. A null view is ignored.
 */
package com.syvero.toon.business.municipalwallet.qrcodescan.utils.view;

import android.os.Build;
import android.view.View;
import android.view.animation.ScaleAnimation;

/**
 * 解决不同版本间差异问题，缩放View
 **/
public class VersionDiffUtils {

    public static void scaleX(View view, float scale) {
        if (view != null) {
            if (Build.VERSION.SDK_INT >= 11) {
                view.setScaleX(scale);
            } else {
                // This branch scales both axes by the same factor around the view's centre; pivot
                // type 1 is relative to the view itself, at 0.5. Zero duration with fill-after
                // makes the scale take effect at once and keep it after the animation ends.
                ScaleAnimation scaleAnimation = new ScaleAnimation(scale, scale, scale, scale, 1, 0.5f, 1, 0.5f);
                scaleAnimation.setDuration(0);
                scaleAnimation.setFillAfter(true);
                view.startAnimation(scaleAnimation);
            }
        }
    }

    public static void scaleY(View view, float scale) {
        if (view != null) {
            if (Build.VERSION.SDK_INT >= 11) {
                view.setScaleY(scale);
            } else {
                ScaleAnimation scaleAnimation = new ScaleAnimation(scale, scale, scale, scale, 1, 0.5f, 1, 0.5f);
                scaleAnimation.setDuration(0);
                scaleAnimation.setFillAfter(true);
                view.startAnimation(scaleAnimation);
            }
        }
    }

}
