/*
 * A PtrFrameLayout that creates its own HomePtrClassicHeader when constructed and registers it as
 * both header view and UI handler. It then exposes the header's two listener setters.
 */
package com.syvero.toonlib.business.homepageround.widget;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

/** 首页下拉刷新容器，下拉头为 HomePtrClassicHeader。 */
public class HomepageCusPtrClassicFrameLayout extends PtrFrameLayout {
    private HomePtrClassicHeader mPtrClassicHeader;

    public HomepageCusPtrClassicFrameLayout(Context context) {
        // Instances created in code go through the same setup, with null attributes.
        this(context, null);
    }

    public HomepageCusPtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPtrClassicHeader = new HomePtrClassicHeader(getContext());
        setHeaderView(mPtrClassicHeader);
        // Without this registration, the header would not receive the position and state callbacks
        // it forwards.
        addPtrUIHandler(mPtrClassicHeader);
    }

    public void setUiChangeListener(HomePtrClassicHeader.onUIChangeListener listener) {
        mPtrClassicHeader.setUiChangeListener(listener);
    }

    public void setStatusListener(HomePtrClassicHeader.onStatusListener listener) {
        mPtrClassicHeader.setStatusListener(listener);
    }
}
