/*
 * Acts as both the pull-to-refresh header view and its UI handler, and forwards the library's
 * callbacks to two optional listeners. Refresh-state changes go to onStatusListener. Each position
 * change goes to onUIChangeListener as the current vertical offset.
 */
package com.syvero.toonlib.business.homepageround.widget;

import android.content.Context;
import android.widget.FrameLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/** 首页下拉头：把下拉距离和刷新状态转给首页（放大背景、移动云朵、重启天气动画）。 */
public class HomePtrClassicHeader extends FrameLayout implements PtrUIHandler {
    /**
     * Either listener may be unset; every callback checks for null and then does nothing.
     */
    private onUIChangeListener uiChangeListener;
    private onStatusListener statusListener;

    public HomePtrClassicHeader(Context context) {
        super(context);
    }

    public void setUiChangeListener(onUIChangeListener listener) {
        this.uiChangeListener = listener;
    }

    public void setStatusListener(onStatusListener listener) {
        this.statusListener = listener;
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        if (statusListener != null) statusListener.onUIReset();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        if (statusListener != null) statusListener.onUIRefreshPrepare();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        if (statusListener != null) statusListener.onUIRefreshBegin();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        if (statusListener != null) statusListener.onUIRefreshComplete();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Only the indicator's current Y position is passed on; the touch flag and the status byte
        // are dropped.
        if (uiChangeListener != null) uiChangeListener.currentPos(ptrIndicator.getCurrentPosY());
    }

    public interface onUIChangeListener {
        void currentPos(int posy);
    }

    /**
     * These methods mirror the four PtrUIHandler state callbacks, without the frame argument.
     */
    public interface onStatusListener {
        void onUIRefreshBegin();

        void onUIRefreshComplete();

        void onUIRefreshPrepare();

        void onUIReset();
    }
}
