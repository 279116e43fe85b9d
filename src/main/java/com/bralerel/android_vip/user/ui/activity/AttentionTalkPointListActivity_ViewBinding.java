/*
 * Connects AttentionTalkPointListActivity's annotated fields to views in its layout and forwards
 * back-button clicks to the activity's onClick; unbind reverses both. Every lookup here, the
 * recycler view included, is required, so a layout missing any of these ids fails at bind time
 * rather than later with a null field.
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

public class AttentionTalkPointListActivity_ViewBinding implements Unbinder {
  private AttentionTalkPointListActivity target;

  private View ivBackImageView;

  @UiThread
  public AttentionTalkPointListActivity_ViewBinding(final AttentionTalkPointListActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerViewAttentionTalkpointList = Utils.findRequiredViewAsType(source, R.id.recyclerView_attention_talk_point, "field 'recyclerViewAttentionTalkpointList'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    // Held separately so unbind can remove its click listener after the activity's fields have
    // been nulled.
    ivBackImageView = view;
    // The debouncing wrapper drops rapid repeat clicks before calling onClick, which finishes the
    // activity.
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
    AttentionTalkPointListActivity target = this.target;
    // Calling unbind twice throws instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's scroll listener finds divTabBar null and stops toggling the
    // divider.
    target.recyclerViewAttentionTalkpointList = null;
    target.multiStateView = null;
    target.ivBackImage = null;
    target.titleName = null;
    target.tvRightTitle = null;
    target.divTabBar = null;

    // Detaching the listener stops later clicks from reaching an activity whose fields are already
    // null.
    ivBackImageView.setOnClickListener(null);
    ivBackImageView = null;
  }
}
