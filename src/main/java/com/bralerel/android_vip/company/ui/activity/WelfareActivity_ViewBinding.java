/*
 * Binds the welfare list screen by finding its views under a root view and assigning them to
 * fields of a WelfareActivity. Three views (back, location and view switch) get debounced
 * listeners that all call the activity's Onclick. unbind clears the fields, then the listeners,
 * and throws if it is called a second time.
 */
package com.bralerel.android_vip.company.ui.activity;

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
import com.bralerel.android_vip.common.widget.SuperSwipeRefreshLayout;
import com.bralerel.android_vip.common.widget.WelfareSortView;
import com.bralerel.android_vip.krbase.widget.TitleBar;

public class WelfareActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses that null to detect a repeated call.
   */
  private WelfareActivity target;

  /**
   * These three fields keep the clickable views so their listeners can be removed after the
   * activity's fields are nulled.
   */
  private View viewIvBackImage;

  private View viewTvLocation;

  private View viewSwitchViewClick;

  @UiThread
  public WelfareActivity_ViewBinding(final WelfareActivity target, View source) {
    this.target = target;

    View view;
    // The view is required, and its description names both the field and Onclick so that a lookup
    // failure reports both.
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'Onclick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    viewIvBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.tvTitleWelfare = Utils.findRequiredViewAsType(source, R.id.tv_title_welfare, "field 'tvTitleWelfare'", TextView.class);
    target.welfareSort = Utils.findRequiredViewAsType(source, R.id.welfare_sort, "field 'welfareSort'", WelfareSortView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.rwType = Utils.findRequiredViewAsType(source, R.id.rw_type, "field 'rwType'", RecyclerView.class);
    target.rwList = Utils.findRequiredViewAsType(source, R.id.rw_list, "field 'rwList'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SuperSwipeRefreshLayout.class);
    // This binding requires div_tab_bar to be an ImageView; the lookup throws if the layout uses
    // another widget.
    target.divTabBar = Utils.findRequiredViewAsType(source, R.id.div_tab_bar, "field 'divTabBar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'Onclick'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    viewTvLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    // switch_view_click is stored without a cast, so the field accepts any view type in the
    // layout.
    view = Utils.findRequiredView(source, R.id.switch_view_click, "field 'switchViewClick' and method 'Onclick'");
    target.switchViewClick = view;
    viewSwitchViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call this one Onclick, so it must use v to decide which control was
        // tapped.
        target.Onclick(v);
      }
    });
    target.rlLeftRight = Utils.findRequiredViewAsType(source, R.id.rl_left_right, "field 'rlLeftRight'", RelativeLayout.class);
    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy lets the statements below still reach the activity after the binding marks
    // itself cleared.
    this.target = null;

    target.ivBackImage = null;
    target.tvTitleWelfare = null;
    target.welfareSort = null;
    target.titleBar = null;
    target.rwType = null;
    target.rwList = null;
    target.swipeRefresh = null;
    target.divTabBar = null;
    target.tvLocation = null;
    target.multiStateView = null;
    target.switchViewClick = null;
    target.rlLeftRight = null;
    target.rvLeft = null;
    target.rvRight = null;

    viewIvBackImage.setOnClickListener(null);
    viewIvBackImage = null;
    viewTvLocation.setOnClickListener(null);
    viewTvLocation = null;
    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold the activity.
    viewSwitchViewClick.setOnClickListener(null);
    viewSwitchViewClick = null;
  }
}
