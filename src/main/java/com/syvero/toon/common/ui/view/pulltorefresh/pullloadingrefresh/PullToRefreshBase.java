/*
 * A vertical LinearLayout stacking a header tip, the content view the subclass makes, and a footer
 * tip; both tips start 0 high and are opened by setting their height. A vertical drag past the
 * touch slop is taken from the content when it sits at its top with pull-down enabled, or at its
 * bottom with pull-up enabled, and the tip then grows by half the finger distance. Released past
 * the trigger height, it enters refreshing or loading, holds the tip open and calls the listener.
 * While either state holds, gestures are left alone until the matching complete method clears it;
 * subclasses may also call startLoading directly.
 */
package com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的容器：头部提示、可刷新的内容控件、底部提示。
 * 松手时拉出的距离超过提示高度就开始刷新/加载，由调用方在完成后调用
 * onPullDownRefreshComplete / onPullUpRefreshComplete 收起
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * The finger distance is divided by this, so a tip grows half as fast as the finger moves.
     */
    private static final float FRICTION = 2.0f;

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final TextView mHeader;
    private final TextView mFooter;
    /**
     * 60 dp in pixels; both the release threshold and the tip height held while refreshing or
     * loading.
     */
    private final int mTriggerHeight;
    private final int mTouchSlop;

    private OnRefreshListener<T> mRefreshListener;
    private boolean mPullRefreshEnabled = true;
    /**
     * By default pull-down refresh is on and pull-up loading is off.
     */
    private boolean mPullLoadEnabled = false;
    private boolean mScrollLoadEnabled = false;
    /**
     * When false, startLoading does nothing and a pulled footer shows the no-more-data text.
     */
    private boolean mHasMoreData = true;
    private boolean mRefreshing;
    private boolean mLoading;
    /** 1 表示正在下拉，-1 表示正在上拉，0 表示没有拖动 */
    private int mPullDirection;
    private float mDownY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTriggerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = createTip(context);
        mFooter = createTip(context);
        // This subclass hook runs inside the base constructor, before the subclass's own fields
        // are initialised, so an implementation must not rely on them.
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mHeader, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // Height 0 with weight 1 gives the content all the height the two tips leave over.
        addView(mRefreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooter, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    /**
     * 创建可刷新的内容控件
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return mRefreshableView;
    }

    /** 内容是否已滚到顶部 */
    protected boolean isReadyForPullDown() {
        // True when the content cannot scroll further up, which also holds for empty content or
        // content that fits.
        return !mRefreshableView.canScrollVertically(-1);
    }

    /** 内容是否已滚到底部 */
    protected boolean isReadyForPullUp() {
        return !mRefreshableView.canScrollVertically(1);
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mRefreshListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        mPullLoadEnabled = enabled;
    }

    /**
     * 滚动到底部时自动加载更多
     */
    public void setScrollLoadEnabled(boolean enabled) {
        mScrollLoadEnabled = enabled;
    }

    public boolean isScrollLoadEnabled() {
        return mScrollLoadEnabled;
    }

    public void setHasMoreData(boolean hasMoreData) {
        mHasMoreData = hasMoreData;
        // While loading, the footer keeps its loading text; the no-more-data text then shows on
        // the next pull-up drag.
        if (!hasMoreData && !mLoading) {
            mFooter.setText("没有更多数据了");
        }
    }

    public void onPullDownRefreshComplete() {
        mRefreshing = false;
        // Also clears the flag that blocks gestures; calling it when not refreshing just collapses
        // the header.
        setTipHeight(mHeader, 0);
    }

    public void onPullUpRefreshComplete() {
        mLoading = false;
        setTipHeight(mFooter, 0);
    }

    /**
     * 开始加载更多：显示底部提示并回调 onPullUpToRefresh
     */
    protected void startLoading() {
        // Skips a new load while one runs, during a refresh, with pull-up disabled or with no more
        // data, so scroll loading also needs pull-up enabled.
        if (mLoading || mRefreshing || !mPullLoadEnabled || !mHasMoreData) {
            return;
        }
        mLoading = true;
        mFooter.setText("正在加载...");
        // The footer stays open at trigger height until onPullUpRefreshComplete.
        setTipHeight(mFooter, mTriggerHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onPullUpToRefresh(this);
        }
    }

    /**
     * Needs no guard: it is reached only from onTouchEvent, which returns early while refreshing
     * or loading.
     */
    private void startRefreshing() {
        mRefreshing = true;
        mHeader.setText("正在刷新...");
        setTipHeight(mHeader, mTriggerHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onPullDownToRefresh(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing or loading, never takes the gesture, so the content scrolls normally.
        if (mRefreshing || mLoading) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture: remember where it began and forget the last direction.
                mDownY = event.getY();
                mPullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Takes the rest of the gesture from the content once a direction is set; later
                // events go to onTouchEvent.
                return checkPullDirection(event.getY() - mDownY);
            default:
                break;
        }
        return false;
    }

    /**
     * A direction is set once the drag passes the slop at the matching edge: with slop 24 px, a 30
     * px drag down at the top sets 1. onTouchEvent only calls this while the direction is 0, so
     * the direction then holds for the whole gesture.
     */
    private boolean checkPullDirection(float dy) {
        if (dy > mTouchSlop && mPullRefreshEnabled && isReadyForPullDown()) {
            mPullDirection = 1;
        } else if (dy < -mTouchSlop && mPullLoadEnabled && isReadyForPullUp()) {
            mPullDirection = -1;
        }
        return mPullDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mRefreshing || mLoading) {
            // While refreshing or loading, the default LinearLayout handling is used.
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 内容控件不处理触摸时(如列表为空)，由这里接收后续的拖动
            mDownY = event.getY();
            mPullDirection = 0;
            return true;
        }
        // Until a direction is set, moves are consumed with no effect, and an up or cancel without
        // a direction ends here too.
        if (mPullDirection == 0 && !(event.getAction() == MotionEvent.ACTION_MOVE
                && checkPullDirection(event.getY() - mDownY))) {
            return true;
        }
        // For example a finger 250 px from its start gives 125 px, below a 165 px trigger at
        // density 2.75.
        int distance = (int) (Math.abs(event.getY() - mDownY) / FRICTION);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (mPullDirection > 0) {
                    // The label switches at the threshold while the header height follows the
                    // finger.
                    mHeader.setText(distance >= mTriggerHeight ? "松开刷新" : "下拉刷新");
                    setTipHeight(mHeader, distance);
                } else {
                    // With no more data the footer still stretches but says so; a release then
                    // calls startLoading, which returns at once.
                    if (!mHasMoreData) {
                        mFooter.setText("没有更多数据了");
                    } else {
                        mFooter.setText(distance >= mTriggerHeight ? "松开加载更多" : "上拉加载更多");
                    }
                    setTipHeight(mFooter, distance);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a real lift past the threshold starts work; a cancel always just collapses.
                boolean release = event.getAction() == MotionEvent.ACTION_UP && distance >= mTriggerHeight;
                if (mPullDirection > 0) {
                    if (release) {
                        startRefreshing();
                    } else {
                        setTipHeight(mHeader, 0);
                    }
                } else {
                    // The footer closes first; startLoading may then reopen it at trigger height.
                    setTipHeight(mFooter, 0);
                    if (release) {
                        startLoading();
                    }
                }
                // Reset so the next gesture decides its direction afresh.
                mPullDirection = 0;
                return true;
            default:
                return true;
        }
    }

    private TextView createTip(Context context) {
        TextView tip = new TextView(context);
        tip.setGravity(Gravity.CENTER);
        tip.setTextColor(Color.parseColor("#999999"));
        return tip;
    }

    /**
     * The tip must already carry layout params, so this works only after the constructor's addView
     * calls.
     */
    private void setTipHeight(View tip, int height) {
        ViewGroup.LayoutParams lp = tip.getLayoutParams();
        lp.height = height;
        tip.setLayoutParams(lp);
    }
}
