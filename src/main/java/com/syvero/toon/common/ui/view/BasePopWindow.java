/*
 * Dims the whole activity window behind the popup by changing that window's alpha, and undoes it
 * on close: darkenBackGround sets any alpha (1 is fully opaque), and dismiss first closes the
 * popup and then always resets the alpha to 1.
 */
package com.syvero.toon.common.ui.view;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 弹出窗基类：弹出时可把页面背景调暗，关闭时恢复
 */
public class BasePopWindow extends PopupWindow {

    protected Activity mActivity;

    public BasePopWindow(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    /**
     * 设置页面背景透明度，1 为不透明
     */
    public void darkenBackGround(float alpha) {
        // Returns without change when there is no activity or its window is not available yet.
        if (mActivity == null || mActivity.getWindow() == null) {
            return;
        }
        // The attributes are read, changed and written back, because the new alpha only takes
        // effect through setAttributes.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mActivity.getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the popup is closed, so each dismiss leaves the page at full opacity whatever
        // alpha was set before.
        darkenBackGround(1f);
    }
}
