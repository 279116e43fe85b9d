/*
 * Finds every view of the DiscoverFragment layout and stores each one in a fragment field: the
 * titles, banners, indicators, pagers, the scroll and refresh containers, and the state view.
 * Three clickable views are routed to the fragment's single onClick. Every lookup is required, so
 * a missing id or a wrong view type fails in the constructor with a message that names the field.
 * unbind clears each field and removes each listener, and it throws if it is called a second time.
 */
package com.bralerel.android_vip.company.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.indicator.MagicIndicator;
import com.bralerel.android_vip.common.widget.mzbanner.MZBannerView;

public class DiscoverFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind.
   */
  private DiscoverFragment target;

  /**
   * This reference and the next two keep the clickable views reachable so that unbind can remove
   * their listeners.
   */
  private View rlTopTitleView;

  private View tvEventRightTitleView;

  private View tvWelfareRightTitleView;

  @UiThread
  public DiscoverFragment_ViewBinding(final DiscoverFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and casts it in one step; the quoted text appears in
    // the exception if either step fails.
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title_1, "field 'title1'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvCityTitle = Utils.findRequiredViewAsType(source, R.id.tv_city_title, "field 'tvCityTitle'", TextView.class);
    // A view that needs both a field and a click handler is looked up once and then cast, so that
    // the same View instance is stored, given the listener and remembered.
    view = Utils.findRequiredView(source, R.id.rl_top_title, "field 'rlTopTitle' and method 'onClick'");
    target.rlTopTitle = Utils.castView(view, R.id.rl_top_title, "field 'rlTopTitle'", RelativeLayout.class);
    rlTopTitleView = view;
    // All three handlers forward to the same target.onClick, so that method has to tell the views
    // apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.discoverRvBanner = Utils.findRequiredViewAsType(source, R.id.discover_rv_banner, "field 'discoverRvBanner'", MZBannerView.class);
    target.bannerBg = Utils.findRequiredViewAsType(source, R.id.banner_bg, "field 'bannerBg'", ViewPager.class);
    target.tvBannerCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_banner_current_num, "field 'tvBannerCurrentNum'", TextView.class);
    target.tvBannerSunNum = Utils.findRequiredViewAsType(source, R.id.tv_banner_sun_num, "field 'tvBannerSunNum'", TextView.class);
    target.llDiscoverNum = Utils.findRequiredViewAsType(source, R.id.ll_discover_num, "field 'llDiscoverNum'", LinearLayout.class);
    target.discoverEventIndicator = Utils.findRequiredViewAsType(source, R.id.discover_event_indicator, "field 'discoverEventIndicator'", MagicIndicator.class);
    // Like the top title, this view is stored both as a field and in tvEventRightTitleView so that
    // its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_event_right_title, "field 'tvEventRightTitle' and method 'onClick'");
    target.tvEventRightTitle = Utils.castView(view, R.id.tv_event_right_title, "field 'tvEventRightTitle'", TextView.class);
    tvEventRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewpagerMainDiscoverEvent = Utils.findRequiredViewAsType(source, R.id.viewpager_main_discover_event, "field 'viewpagerMainDiscoverEvent'", ViewPager.class);
    target.discoverWelfareIndicator = Utils.findRequiredViewAsType(source, R.id.discover_welfare_indicator, "field 'discoverWelfareIndicator'", MagicIndicator.class);
    // The welfare header link is handled the same way as the event header link above.
    view = Utils.findRequiredView(source, R.id.tv_welfare_right_title, "field 'tvWelfareRightTitle' and method 'onClick'");
    target.tvWelfareRightTitle = Utils.castView(view, R.id.tv_welfare_right_title, "field 'tvWelfareRightTitle'", TextView.class);
    tvWelfareRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewpagerMainDiscoverWelfare = Utils.findRequiredViewAsType(source, R.id.viewpager_main_discover_welfare, "field 'viewpagerMainDiscoverWelfare'", ViewPager.class);
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", NestedScrollView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    target.discoverBanner_layout = Utils.findRequiredViewAsType(source, R.id.rl_discover_banner, "field 'discoverBanner_layout'", RelativeLayout.class);
    target.flBgDiscover = Utils.findRequiredViewAsType(source, R.id.fl_bg_discover, "field 'flBgDiscover'", FrameLayout.class);
    // divTabBar is kept as a plain View, so no cast or type check is done.
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
    target.runEventViewpager = Utils.findRequiredViewAsType(source, R.id.run_event_viewpager, "field 'runEventViewpager'", MZBannerView.class);
    target.runWelfareViewpager = Utils.findRequiredViewAsType(source, R.id.run_welfare_viewpager, "field 'runWelfareViewpager'", MZBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any field, so a repeated unbind throws before it touches anything.
    this.target = null;

    target.title1 = null;
    target.ivArrow = null;
    target.tvCityTitle = null;
    target.rlTopTitle = null;
    target.llTitle = null;
    target.discoverRvBanner = null;
    target.bannerBg = null;
    target.tvBannerCurrentNum = null;
    target.tvBannerSunNum = null;
    target.llDiscoverNum = null;
    target.discoverEventIndicator = null;
    target.tvEventRightTitle = null;
    target.viewpagerMainDiscoverEvent = null;
    target.discoverWelfareIndicator = null;
    target.tvWelfareRightTitle = null;
    target.viewpagerMainDiscoverWelfare = null;
    target.svContainer = null;
    target.swipeRefresh = null;
    target.multiStateView = null;
    target.discoverBanner_layout = null;
    target.flBgDiscover = null;
    target.divTabBar = null;
    target.runEventViewpager = null;
    target.runWelfareViewpager = null;

    // The listeners are removed through the saved references because the matching fields on target
    // have already been set to null.
    rlTopTitleView.setOnClickListener(null);
    rlTopTitleView = null;
    tvEventRightTitleView.setOnClickListener(null);
    tvEventRightTitleView = null;
    tvWelfareRightTitleView.setOnClickListener(null);
    tvWelfareRightTitleView = null;
  }
}
