/*
 * Finds the fragment's three views by id in the inflated layout and stores them in its fields;
 * unbind sets those fields back to null.
 */
package com.bralerel.android_vip.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.sidebar.WaveSideBarView;

public class AllColleaguesFragment_ViewBinding implements Unbinder {
  private AllColleaguesFragment target;

  @UiThread
  public AllColleaguesFragment_ViewBinding(AllColleaguesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if a view is missing or has another type, and uses the quoted
    // field name in its message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_mine_colleagues, "field 'mRecyclerView'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    target.mSideBarView = Utils.findRequiredViewAsType(source, R.id.side_view, "field 'mSideBarView'", WaveSideBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllColleaguesFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.multiStateView = null;
    target.mSideBarView = null;
  }
}
