/*
 * Connects CurrentCommunityTeamActivity's annotated view fields to views looked up by id in
 * source, and sends back-button clicks to target.onClick through a debouncing listener. unbind
 * clears those fields and the listener, and can run only once.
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
import com.bralerel.android_vip.common.widget.SuperSwipeRefreshLayout;

/**
 * @description:当前社区小组列表
 */
public class CurrentCommunityTeamActivity_ViewBinding implements Unbinder {
  private CurrentCommunityTeamActivity target;

  /**
   * Keeps the back-button view so unbind can remove its click listener.
   */
  private View viewBackImage;

  @UiThread
  public CurrentCommunityTeamActivity_ViewBinding(final CurrentCommunityTeamActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted text names the
    // field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SuperSwipeRefreshLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    viewBackImage = view;
    // The debouncing listener drops rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentCommunityTeamActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.multiStateView = null;
    target.divTabBar = null;
    target.ivBackImage = null;
    target.titleName = null;
    target.tvRightTitle = null;

    // Removing the listener drops the reference to the activity that it holds.
    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
  }
}
