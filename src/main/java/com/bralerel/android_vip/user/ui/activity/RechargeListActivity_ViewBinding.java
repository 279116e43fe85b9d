/*
 * Connects RechargeListActivity to its layout by looking up four views by id into the activity's
 * fields. The back button's clicks are routed to the activity's onClick. unbind clears those
 * fields and the listener, and calling it a second time throws.
 */
package com.bralerel.android_vip.user.ui.activity;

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

public class RechargeListActivity_ViewBinding implements Unbinder {
  private RechargeListActivity target;

  /**
   * Kept so unbind can take its click listener off again.
   */
  private View ivBackImageView;

  @UiThread
  public RechargeListActivity_ViewBinding(final RechargeListActivity target, View source) {
    this.target = target;

    View view;
    // If the view is missing or of the wrong type, the lookup throws with this description in its
    // message.
    target.loadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'loadMoreRecyclerView'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
    view = Utils.findRequiredView(source, R.id.iv_back_image, "method 'onClick'");
    ivBackImageView = view;
    // The debouncing listener drops repeat taps that arrive before the previous click has
    // finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeListActivity target = this.target;
    // Reading target into a local and then nulling the field makes a second unbind throw, not
    // clear things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadMoreRecyclerView = null;
    target.multiStateView = null;
    target.titleName = null;
    target.divTabBar = null;

    ivBackImageView.setOnClickListener(null);
    ivBackImageView = null;
  }
}
