/*
 * Connects CompanyVisitorActivity's annotated fields to views found by id in the given source
 * view. Clicks on the back button, centre title and picker overlay go to the activity's onClick
 * through debouncing listeners. The constructor fills every field, and Utils fails when a required
 * view is missing or of the wrong type. unbind reverses this, clearing the fields and the three
 * click listeners, and may run only once.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.MultiStateView;

public class CompanyVisitorActivity_ViewBinding implements Unbinder {
  private CompanyVisitorActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View view2131296367;

  private View view2131296691;

  private View view2131297612;

  @UiThread
  public CompanyVisitorActivity_ViewBinding(final CompanyVisitorActivity target, View source) {
    this.target = target;

    View view;
    target.rvStickyVisitor = Utils.findRequiredViewAsType(source, R.id.rv_sticky_visitor, "field 'rvStickyVisitor'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    // Views that take a click handler are found untyped first and then cast, so the same view
    // reference can receive the listener.
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivBottomArrows = Utils.findRequiredViewAsType(source, R.id.iv_bottom_arrows, "field 'ivBottomArrows'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_center_title, "field 'btnCenterTitle' and method 'onClick'");
    target.btnCenterTitle = Utils.castView(view, R.id.btn_center_title, "field 'btnCenterTitle'", RelativeLayout.class);
    view2131296367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.vCenter = Utils.findRequiredView(source, R.id.v_center, "field 'vCenter'");
    target.ivRightTitle = Utils.findRequiredViewAsType(source, R.id.iv_right_title, "field 'ivRightTitle'", ImageView.class);
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
    view = Utils.findRequiredView(source, R.id.switch_view_click, "field 'switchViewClick' and method 'onClick'");
    target.switchViewClick = view;
    view2131297612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvTeamSwitch = Utils.findRequiredViewAsType(source, R.id.rv_team_switch, "field 'rvTeamSwitch'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyVisitorActivity target = this.target;
    // A second unbind fails here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStickyVisitor = null;
    target.multiStateView = null;
    target.ivBackImage = null;
    target.tvTitleName = null;
    target.ivBottomArrows = null;
    target.btnCenterTitle = null;
    target.tvRightTitle = null;
    target.vCenter = null;
    target.ivRightTitle = null;
    target.divTabBar = null;
    target.switchViewClick = null;
    target.rvTeamSwitch = null;
    target.swipeRefresh = null;

    // Removing the listeners stops these views from holding the activity through their click
    // callbacks.
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
    view2131297612.setOnClickListener(null);
    view2131297612 = null;
  }
}
