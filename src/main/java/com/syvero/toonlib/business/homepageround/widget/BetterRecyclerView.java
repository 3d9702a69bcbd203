/*
 * A RecyclerView subclass that adds no behavior of its own; both constructors only pass the
 * context and XML attributes on to RecyclerView.
 */
package com.syvero.toonlib.business.homepageround.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** 首页的分组列表。 */
public class BetterRecyclerView extends RecyclerView {

    public BetterRecyclerView(Context context) {
        super(context);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
