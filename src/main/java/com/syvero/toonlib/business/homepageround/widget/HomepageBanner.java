/*
 * Banner that stops an enclosing ViewGroup from taking its gestures. On every touch event except
 * ACTION_UP, during dispatch, interception and touch handling, it asks the view given to
 * setParentView to stop intercepting. A scrolling container therefore leaves horizontal swipes to
 * the banner. Until setParentView is called it behaves like a plain Banner.
 */
package com.syvero.toonlib.business.homepageround.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.youth.banner.Banner;

public class HomepageBanner extends Banner {
    private ViewGroup mView;

    public void setParentView(ViewGroup view) {
        mView = view;
    }
    public HomepageBanner(Context context) {
        super(context);
    }

    public HomepageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomepageBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The request is skipped only for ACTION_UP, so ACTION_CANCEL and ACTION_MOVE still renew
        // it.
        if (mView != null && event.getAction() != MotionEvent.ACTION_UP) {
            mView.requestDisallowInterceptTouchEvent(true);
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mView != null && event.getAction() != MotionEvent.ACTION_UP) {
            mView.requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mView != null && event.getAction() != MotionEvent.ACTION_UP) {
            mView.requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(event);
    }
}
