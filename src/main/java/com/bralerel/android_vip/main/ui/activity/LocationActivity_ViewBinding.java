/*
 * Finds LocationActivity's views in the inflated layout by id, assigns them to its annotated
 * fields, and routes close-button clicks to its onClick. unbind clears those fields and the
 * listener, and it may be called only once.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.main.ui.adapter.PinnedHeaderListview;

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  private View ibCloseView;

  @UiThread
  public LocationActivity_ViewBinding(final LocationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing; the view is kept in ibCloseView so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onClick'");
    target.ibClose = Utils.castView(view, R.id.ib_close, "field 'ibClose'", LinearLayout.class);
    ibCloseView = view;
    // Butter Knife's debouncing listener ignores rapid repeated clicks before forwarding to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", PinnedHeaderListview.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibClose = null;
    target.rvLeft = null;
    target.rvRight = null;
    target.multiStateView = null;

    // The listener is removed so the close button no longer holds a reference to the activity
    // after unbinding.
    ibCloseView.setOnClickListener(null);
    ibCloseView = null;
  }
}
