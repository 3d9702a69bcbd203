/*
 * Puts a RecyclerView into the pull container and, when it comes to rest at its bottom with scroll
 * loading on, calls startLoading, whose own checks still need pull-up enabled, more data and
 * nothing already running.
 */
package com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 可下拉刷新、上拉加载的 RecyclerView
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context);
        // addOnScrollListener appends to the listener list, so scroll listeners the caller adds
        // later leave this one in place.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // Checked only on the idle state, so a fling reaching the bottom triggers once,
                // when it stops.
                if (isScrollLoadEnabled() && newState == RecyclerView.SCROLL_STATE_IDLE && isReadyForPullUp()) {
                    startLoading();
                }
            }
        });
        return recyclerView;
    }
}
