/*
 * Binds MyFansFragment's four view fields from the inflated root view through ButterKnife's Utils
 * and clears them again in unbind. The constructor is meant for the UI thread. The find helpers
 * fail at bind time if an id is missing from the layout, and the typed ones also fail if the view
 * is not of the stated class.
 */
package com.bralerel.android_vip.user.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.SuperSwipeRefreshLayout;

public class MyFansFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so null here means the bindings are already
   * cleared.
   */
  private MyFansFragment target;

  @UiThread
  public MyFansFragment_ViewBinding(MyFansFragment target, View source) {
    this.target = target;

    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SuperSwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFansFragment target = this.target;
    // A second unbind throws. Clearing the fields afterwards stops the fragment from holding views
    // it no longer shows.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divTabBar = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.multiStateView = null;
  }
}
