/*
 * Stand-in for the marquee library's view (com.gongwen.marqueen 1.x, not on Maven Central): a
 * ViewFlipper showing the factory's item views one after the other.
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class MarqueeView extends ViewFlipper {

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void setMarqueeFactory(MarqueeFactory<?, ?> factory) {
        stopFlipping();
        removeAllViews();
        for (MarqueeFactory.ViewHolder<?, ?> holder : factory.getHolders()) {
            if (holder.mView.getParent() == null) {
                addView(holder.mView);
            }
        }
    }

    @Override
    public void startFlipping() {
        if (getChildCount() > 1) {
            super.startFlipping();
        }
    }
}
