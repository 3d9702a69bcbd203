/*
 * An indeterminate ProgressBar for page loading: both constructors switch it to indeterminate
 * mode, and applyAnimation also spins the whole view once a second without end, on top of the
 * bar's own animation.
 */
package com.syvero.toon.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ProgressBar;

/**
 * 页面加载中的转圈控件
 */
public class LoadingPageView extends ProgressBar {

    public LoadingPageView(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public LoadingPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    /**
     * 开始转圈
     */
    public void applyAnimation() {
        // Pivots at half its own width and height so it turns in place; the linear interpolator
        // keeps the speed even across repeats.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        startAnimation(rotate);
    }
}
