/*
 * ButterKnife binding for LJMoreAppActivity: the constructor looks up the rc_villages view and
 * stores it in the activity's precyclerview field, and unbind clears that field again. The field
 * must be non-private so this class can write it.
 */
package com.syvero.business.moreapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvero.toon.R;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshRecyclerView;

public class LJMoreAppActivity_ViewBinding<T extends LJMoreAppActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LJMoreAppActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a PullToRefreshRecyclerView.
    target.precyclerview = Utils.findRequiredViewAsType(source, R.id.rc_villages, "field 'precyclerview'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.precyclerview = null;

    this.target = null;
  }
}
