/*
 * Keeps all pull-to-refresh behavior of its parent class and changes only the RecyclerView it
 * builds, so the constructors just pass their arguments up.
 */
package com.syvero.trends.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshRecyclerView;

/**
 * Pull-to-refresh list whose inner RecyclerView shows a vertical scroll bar.
 */
public class HasScrollBarRecyclerView extends PullToRefreshRecyclerView {

    public HasScrollBarRecyclerView(Context context) {
        super(context);
    }

    public HasScrollBarRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        // The parent builds the list first, and only the scroll bar flag is changed afterward.
        RecyclerView recyclerView = super.createRefreshableView(context, attrs);
        recyclerView.setVerticalScrollBarEnabled(true);
        return recyclerView;
    }
}
