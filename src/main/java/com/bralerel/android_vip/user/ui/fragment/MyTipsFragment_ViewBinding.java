/*
 * Binds the fragment's four annotated view fields from a source view by id, and clears them on
 * unbind. The constructor fills divTabBar, swipeRefreshLayout, recyclerView and multiStateView;
 * unbind sets each back to null and drops the target reference.
 */
package com.bralerel.android_vip.user.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.SuperSwipeRefreshLayout;
import com.bralerel.android_vip.common.widget.krecyclerview.LoadMoreRecyclerView;

public class MyTipsFragment_ViewBinding implements Unbinder {
  private MyTipsFragment target;

  @UiThread
  public MyTipsFragment_ViewBinding(MyTipsFragment target, View source) {
    this.target = target;

    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SuperSwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LoadMoreRecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTipsFragment target = this.target;
    // A second unbind throws, because the first call has already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divTabBar = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.multiStateView = null;
  }
}
