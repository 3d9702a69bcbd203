/*
 * ButterKnife binding that finds the rc_villages view in the given source and stores it in the
 * activity's precyclerview field; unbind clears that field and the target.
 */
package com.syvero.business.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvero.toon.R;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshRecyclerView;

public class LJActivitiesActivity_ViewBinding<T extends LJActivitiesActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LJActivitiesActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.precyclerview = Utils.findRequiredViewAsType(source, R.id.rc_villages, "field 'precyclerview'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.precyclerview = null;

    this.target = null;
  }
}
