/*
 * ButterKnife binding for CompanyPrintActivity: the constructor finds each required view by id in
 * source, casts it where a specific type is declared and stores it in the activity's fields,
 * failing through Utils when a view is missing or of the wrong type. The back button, the center
 * title and the outside-tap overlay also get debounced listeners that forward to the activity's
 * onClick. unbind reverses all of this once, nulling the fields and detaching the three listeners.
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

public class CompanyPrintActivity_ViewBinding implements Unbinder {
  private CompanyPrintActivity target;

  /**
   * Kept so unbind can detach the three listeners after the activity's fields are already null.
   */
  private View viewBackImage;
  private View viewCenterTitle;
  private View viewSwitchClick;

  @UiThread
  public CompanyPrintActivity_ViewBinding(final CompanyPrintActivity target, View source) {
    this.target = target;

    View view;
    // The description strings name the field, and the method when one is bound, for the error
    // raised when the view is missing.
    target.rvSticky = Utils.findRequiredViewAsType(source, R.id.rv_sticky, "field 'rvSticky'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    viewBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivBottomArrows = Utils.findRequiredViewAsType(source, R.id.iv_bottom_arrows, "field 'ivBottomArrows'", ImageView.class);
    // The center title is both a field and a click source; its clicks reach onClick, which opens
    // or closes the team dropdown.
    view = Utils.findRequiredView(source, R.id.btn_center_title, "field 'btnCenterTitle' and method 'onClick'");
    target.btnCenterTitle = Utils.castView(view, R.id.btn_center_title, "field 'btnCenterTitle'", RelativeLayout.class);
    viewCenterTitle = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap toggles the dropdown only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.vCenter = Utils.findRequiredView(source, R.id.v_center, "field 'vCenter'");
    target.ivRightTitle = Utils.findRequiredViewAsType(source, R.id.iv_right_title, "field 'ivRightTitle'", ImageView.class);
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
    view = Utils.findRequiredView(source, R.id.switch_view_click, "field 'switchViewClick' and method 'onClick'");
    // The overlay is declared as a plain View, so no cast is needed.
    target.switchViewClick = view;
    viewSwitchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rvTeamSwitch = Utils.findRequiredViewAsType(source, R.id.rv_team_switch, "field 'rvTeamSwitch'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyPrintActivity target = this.target;
    // A second unbind throws instead of running with a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSticky = null;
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

    // Listeners are removed through the retained views, since the activity's fields were nulled
    // above.
    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
    viewCenterTitle.setOnClickListener(null);
    viewCenterTitle = null;
    viewSwitchClick.setOnClickListener(null);
    viewSwitchClick = null;
  }
}
