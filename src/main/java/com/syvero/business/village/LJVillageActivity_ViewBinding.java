/*
 * Binds the village activity's pull-to-refresh list field and releases it again. The constructor
 * looks the view up by id and fails if it is missing or of another type. unbind clears the field
 * and the target, so a second call throws.
 */
package com.syvero.business.village;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvero.toon.R;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshRecyclerView;

public class LJVillageActivity_ViewBinding<T extends LJVillageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LJVillageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.precyclerview = Utils.findRequiredViewAsType(source, R.id.rc_villages, "field 'precyclerview'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.precyclerview = null;

    this.target = null;
  }
}
