/*
 * Connects LJTalentActivity's pull-to-refresh field to the view with id rc_villages in the
 * inflated layout, and clears it on unbind.
 */
package com.syvero.business.talent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvero.toon.R;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshRecyclerView;

public class LJTalentActivity_ViewBinding<T extends LJTalentActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LJTalentActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the layout has no view with that id, or if that view is not a
        // PullToRefreshRecyclerView.
        target.precyclerview = Utils.findRequiredViewAsType(source, R.id.rc_villages, "field 'precyclerview'", PullToRefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind more than once throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.precyclerview = null;

        this.target = null;
    }
}
