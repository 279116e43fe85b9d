/*
 * Connects a MeetFragment to its layout. The constructor finds each required view by id under
 * `source` and stores it in the target's fields. It also attaches a debounced click listener to
 * the title view that forwards to `target.onClick`. `unbind` reverses this: it clears the fields
 * and detaches the listener, and a second call throws.
 */
package com.bralerel.android_vip.member.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.SuperSwipeRefreshLayout;

public class MeetFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, so a null value means the bindings have already been released.
   */
  private MeetFragment target;

  /**
   * Kept separately so unbind can remove the click listener after the target's titleName field has
   * been cleared.
   */
  private View titleNameView;

  @UiThread
  public MeetFragment_ViewBinding(final MeetFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_square, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.cmt_swipe_refresh, "field 'swipeRefresh'", SuperSwipeRefreshLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    // The description string names both the field and the click method, so a missing title view is
    // reported against both.
    view = Utils.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onClick'");
    target.titleName = Utils.castView(view, R.id.title_name, "field 'titleName'", TextView.class);
    titleNameView = view;
    // The debouncing listener drops rapid repeat taps, so target.onClick runs once per burst of
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetFragment target = this.target;
    // Reads the target into a local first; calling unbind twice fails here instead of clearing an
    // unrelated object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeRefresh = null;
    target.multiStateView = null;
    target.titleName = null;
    target.divTabBar = null;

    titleNameView.setOnClickListener(null);
    titleNameView = null;
  }
}
