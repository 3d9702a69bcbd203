/*
 * Wires LJHomePageFragment's views from an inflated source view. It assigns the list and
 * empty-view fields and routes clicks on the empty view and on the change control to
 * onViewClicked. The constructor throws through Utils if a required id is missing. It keeps the
 * clickable views so unbind can detach their listeners. unbind clears every assignment and may run
 * only once; a second call throws.
 */
package com.syvero.business.newmain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvero.toon.R;
import com.syvero.trends.view.HasScrollBarRecyclerView;

/**
 * Binds the list and the empty view, and sends taps on emptyview and change to onViewClicked.
 */
public class LJHomePageFragment_ViewBinding<T extends LJHomePageFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View viewEmptyview;

  private View viewChange;

  @UiThread
  public LJHomePageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mPtrfListView = Utils.findRequiredViewAsType(source, R.id.home_page_list, "field 'mPtrfListView'", HasScrollBarRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.emptyview, "field 'emptyview' and method 'onViewClicked'");
    target.emptyview = Utils.castView(view, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    viewEmptyview = view;
    // DebouncingOnClickListener drops a tap that follows another too closely, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The change control gets no field on the target; only its click is bound.
    view = Utils.findRequiredView(source, R.id.change, "method 'onViewClicked'");
    viewChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPtrfListView = null;
    target.emptyview = null;

    viewEmptyview.setOnClickListener(null);
    viewEmptyview = null;
    viewChange.setOnClickListener(null);
    viewChange = null;

    this.target = null;
  }
}
