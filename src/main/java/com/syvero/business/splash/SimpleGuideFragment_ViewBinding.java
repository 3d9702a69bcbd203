/*
 * Connects SimpleGuideFragment's image and button fields to views found in the inflated layout,
 * and routes debounced button taps to its click method. unbind clears the fields and the listener
 * again.
 */
package com.syvero.business.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvero.toon.R;

public class SimpleGuideFragment_ViewBinding<T extends SimpleGuideFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listener from the same button view.
     */
    private View view2131759432;

    @UiThread
    public SimpleGuideFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.guideImg = Utils.findRequiredViewAsType(source, R.id.guide_img, "field 'guideImg'", SimpleDraweeView.class);
        // A single lookup serves both the button field and the click handler, and it throws if the
        // view is missing from the layout.
        View view = Utils.findRequiredView(source, R.id.btn_guide_three_enter, "field 'button' and method 'click'");
        target.button = Utils.castView(view, R.id.btn_guide_three_enter, "field 'button'", Button.class);
        view2131759432 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind, or an unbind after the bindings were cleared, throws instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.guideImg = null;
        target.button = null;

        view2131759432.setOnClickListener(null);
        view2131759432 = null;
        this.target = null;
    }
}
