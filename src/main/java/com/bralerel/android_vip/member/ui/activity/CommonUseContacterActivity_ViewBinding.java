/*
 * Generated view binding for CommonUseContacterActivity. The constructor finds each required view
 * under the source view, casts it and assigns it to the activity's field, and routes back-button
 * clicks to the activity's Onclick. unbind reverses this: it nulls the fields and removes the
 * click listener.
 */
package com.bralerel.android_vip.member.ui.activity;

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

public class CommonUseContacterActivity_ViewBinding implements Unbinder {
  private CommonUseContacterActivity target;

  private View ivBackView;

  @UiThread
  public CommonUseContacterActivity_ViewBinding(final CommonUseContacterActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing, and the description names the field and method in the error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBack' and method 'Onclick'");
    target.ivBack = Utils.castView(view, R.id.iv_back_image, "field 'ivBack'", LinearLayout.class);
    ivBackView = view;
    // The debouncing listener drops taps that come too quickly after one another, so a double tap
    // calls Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Onclick(clickedView);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
    target.tvAllGroupShow = Utils.findRequiredViewAsType(source, R.id.tv_all_group_show, "field 'tvAllGroupShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonUseContacterActivity target = this.target;
    // A second call to unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.recyclerView = null;
    target.multiStateView = null;
    target.divTabBar = null;
    target.tvAllGroupShow = null;

    // Removing the listener stops the back view from keeping a reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
