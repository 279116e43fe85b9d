/*
 * Connects the activity's view fields to views found under the given root, and routes clicks on
 * the back button, the title button and the overlay to the activity's onClick. The constructor
 * looks up each required view by id and casts it to its field type; the description string names
 * the field if a view is missing or has the wrong type. References to the three clickable views
 * are kept so unbind can remove their listeners. unbind clears every field and may run only once;
 * a second call throws.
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

public class CompanyTeamFreeLimitActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private CompanyTeamFreeLimitActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View viewIvBackImage;

  private View viewBtnCenterTitle;

  private View viewSwitchViewClick;

  @UiThread
  public CompanyTeamFreeLimitActivity_ViewBinding(final CompanyTeamFreeLimitActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view before its reference is stored in the matching field.
    View view;
    target.rvStickyVisitor = Utils.findRequiredViewAsType(source, R.id.rv_sticky_visitor, "field 'rvStickyVisitor'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    viewIvBackImage = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the activity's
    // onClick.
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
    viewBtnCenterTitle = view;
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
    // The field is a plain View, so no cast is needed.
    target.switchViewClick = view;
    viewSwitchViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvTeamSwitch = Utils.findRequiredViewAsType(source, R.id.rv_team_switch, "field 'rvTeamSwitch'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyTeamFreeLimitActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the nulled view references
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released with the layout.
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

    // Removing the listeners drops their references to the activity.
    viewIvBackImage.setOnClickListener(null);
    viewIvBackImage = null;
    viewBtnCenterTitle.setOnClickListener(null);
    viewBtnCenterTitle = null;
    viewSwitchViewClick.setOnClickListener(null);
    viewSwitchViewClick = null;
  }
}
