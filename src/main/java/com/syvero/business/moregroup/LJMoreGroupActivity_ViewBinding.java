/*
 * Binds LJMoreGroupActivity's precyclerview field to the rc_villages view inside the given source
 * view, and clears that field on unbind.
 */
package com.syvero.business.moregroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvero.toon.R;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshRecyclerView;

public class LJMoreGroupActivity_ViewBinding<T extends LJMoreGroupActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LJMoreGroupActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if rc_villages is missing or has another type, so binding
    // fails here instead of later.
    target.precyclerview = Utils.findRequiredViewAsType(source, R.id.rc_villages, "field 'precyclerview'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.precyclerview = null;

    this.target = null;
  }
}
