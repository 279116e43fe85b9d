/*
 * Connects AdministratorListActivity's annotated fields to views in its layout and routes
 * back-button clicks to the activity's onClick. unbind undoes both. Between the two calls the
 * activity's fields point at the bound views; after unbind they are null.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.MultiStateView;

public class AdministratorListActivity_ViewBinding implements Unbinder {
  private AdministratorListActivity target;

  private View ivBackImageView;

  @UiThread
  public AdministratorListActivity_ViewBinding(final AdministratorListActivity target,
      View source) {
    this.target = target;

    View view;
    // The recycler view lookup is optional and can leave the field null. The other lookups are
    // required and throw if the layout lacks the id.
    target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    // Kept so unbind can detach the listener from this exact view after the activity's fields have
    // been cleared.
    ivBackImageView = view;
    // The debouncing wrapper drops rapid repeat clicks before forwarding to onClick, which
    // finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AdministratorListActivity target = this.target;
    // A second call fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.multiStateView = null;
    target.ivBackImage = null;
    target.titleName = null;
    target.tvRightTitle = null;
    target.divTabBar = null;

    // The listener is removed so the view no longer holds a reference back to the activity.
    ivBackImageView.setOnClickListener(null);
    ivBackImageView = null;
  }
}
