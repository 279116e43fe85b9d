/*
 * Binds CompanyReservationActivity's fields to views found by id in the given root view and
 * attaches click listeners. The constructor assigns each field, and for the back button, the
 * center title and the switch overlay it attaches a debouncing listener that forwards to the
 * activity's onClick. unbind nulls every bound field and removes those listeners. Calling unbind a
 * second time throws.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.bralerel.android_vip.common.widget.krecyclerview.LoadMoreRecyclerView;

public class CompanyReservationActivity_ViewBinding implements Unbinder {
  private CompanyReservationActivity target;

  /**
   * These three views are kept only so unbind can remove their click listeners after the
   * activity's fields are cleared.
   */
  private View backImageView;
  private View centerTitleView;
  private View switchViewClickView;

  @UiThread
  public CompanyReservationActivity_ViewBinding(CompanyReservationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, naming the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", LoadMoreRecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    backImageView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks into one call to the activity's
    // onClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivBottomArrows = Utils.findRequiredViewAsType(source, R.id.iv_bottom_arrows, "field 'ivBottomArrows'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_center_title, "field 'btnCenterTitle' and method 'onClick'");
    target.btnCenterTitle = Utils.castView(view, R.id.btn_center_title, "field 'btnCenterTitle'", RelativeLayout.class);
    centerTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.vCenter = Utils.findRequiredView(source, R.id.v_center, "field 'vCenter'");
    target.ivRightTitle = Utils.findRequiredViewAsType(source, R.id.iv_right_title, "field 'ivRightTitle'", ImageView.class);
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
    view = Utils.findRequiredView(source, R.id.switch_view_click, "field 'switchViewClick' and method 'onClick'");
    // The field is declared as a plain View, so no cast is needed here.
    target.switchViewClick = view;
    switchViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rvTeamSwitch = Utils.findRequiredViewAsType(source, R.id.rv_team_switch, "field 'rvTeamSwitch'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyReservationActivity target = this.target;
    // Clearing target first makes any second call fail here rather than null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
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

    // Removes the listeners that still hold a reference to the activity through the target
    // captured in their closures.
    backImageView.setOnClickListener(null);
    backImageView = null;
    centerTitleView.setOnClickListener(null);
    centerTitleView = null;
    switchViewClickView.setOnClickListener(null);
    switchViewClickView = null;
  }
}
