/*
 * Binds the views of a CommunityGuideActivity's layout to the activity's fields, and routes clicks
 * on five of them to its single onClick method. The constructor looks up each view by id under the
 * given root, casts it to the field's declared type and assigns it to the target. It keeps the
 * five clickable views in private fields so that unbind can later remove their listeners. The
 * constructor must run on the UI thread before the activity reads any bound field. unbind may run
 * only once; a second call throws, and after it every bound field on the activity is null.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.IndicatorView;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.flowlayout.SubwayFlowLayout;
import com.bralerel.android_vip.common.widget.mzbanner.MZBannerView;

public class CommunityGuideActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; a null value here is how unbind
   * detects that bindings were already released.
   */
  private CommunityGuideActivity target;

  /**
   * The five clickable views are held here as well as in the target's fields, because unbind nulls
   * the target fields before it removes the click listeners.
   */
  private View backImageView;

  private View centerTitleView;

  private View detailLocView;

  private View messageBtnView;

  private View callBtnView;

  /**
   * Each lookup fails with an exception whose message includes the quoted description if the id is
   * missing under source or the view is not of the requested class. Bad layout ids therefore fail
   * here, not later at first use.
   */
  @UiThread
  public CommunityGuideActivity_ViewBinding(final CommunityGuideActivity target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view, which needs both its raw View (for the listener)
    // and its cast form (for the field).
    View view;
    // The description names both the field and the onClick method, so a missing view reports both
    // bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    backImageView = view;
    // The debouncing listener drops a click that arrives before its posted reset runs, so a rapid
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five clickable views call the same target.onClick, so the activity must branch on
        // v.getId() to tell them apart.
        target.onClick(v);
      }
    });
    // Views that need no click handling use findRequiredViewAsType, which does the lookup and the
    // cast in one call.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    // Bound without a type argument, so the field only needs to be declared as View.
    target.vPoint1 = Utils.findRequiredView(source, R.id.v_point1, "field 'vPoint1'");
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_center_title, "field 'rlCenterTitle' and method 'onClick'");
    target.rlCenterTitle = Utils.castView(view, R.id.rl_center_title, "field 'rlCenterTitle'", RelativeLayout.class);
    centerTitleView = view;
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
    target.topViewPager = Utils.findRequiredViewAsType(source, R.id.top_view_pager, "field 'topViewPager'", MZBannerView.class);
    target.topIndicator = Utils.findRequiredViewAsType(source, R.id.top_indicator, "field 'topIndicator'", IndicatorView.class);
    target.tvLeader = Utils.findRequiredViewAsType(source, R.id.tv_leader, "field 'tvLeader'", TextView.class);
    target.tvLeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_leader_title, "field 'tvLeaderTitle'", TextView.class);
    target.tvLeaderContent = Utils.findRequiredViewAsType(source, R.id.tv_leader_content, "field 'tvLeaderContent'", TextView.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.ivDetail = Utils.findRequiredViewAsType(source, R.id.iv_detail, "field 'ivDetail'", ImageView.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    target.tvLocTitle = Utils.findRequiredViewAsType(source, R.id.tv_loc_title, "field 'tvLocTitle'", TextView.class);
    // Bound as EditText, so the activity field must be declared EditText or a supertype of it; the
    // same holds for tvPostcode below.
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tvLoc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_detail_loc, "field 'ivDetailLoc' and method 'onClick'");
    target.ivDetailLoc = Utils.castView(view, R.id.iv_detail_loc, "field 'ivDetailLoc'", ImageView.class);
    detailLocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPostcodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_postcode_title, "field 'tvPostcodeTitle'", TextView.class);
    target.tvPostcode = Utils.findRequiredViewAsType(source, R.id.tv_postcode, "field 'tvPostcode'", EditText.class);
    target.item1 = Utils.findRequiredViewAsType(source, R.id.item_1, "field 'item1'", RelativeLayout.class);
    target.tvWifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tvWifi'", TextView.class);
    target.ivWifi = Utils.findRequiredViewAsType(source, R.id.iv_wifi, "field 'ivWifi'", ImageView.class);
    target.llWifi = Utils.findRequiredViewAsType(source, R.id.ll_wifi, "field 'llWifi'", LinearLayout.class);
    target.llWifiContainer = Utils.findRequiredViewAsType(source, R.id.ll_wifi_container, "field 'llWifiContainer'", LinearLayout.class);
    target.item2 = Utils.findRequiredViewAsType(source, R.id.item_2, "field 'item2'", RelativeLayout.class);
    target.tvRim = Utils.findRequiredViewAsType(source, R.id.tv_rim, "field 'tvRim'", TextView.class);
    target.ivRim = Utils.findRequiredViewAsType(source, R.id.iv_rim, "field 'ivRim'", ImageView.class);
    target.llRim = Utils.findRequiredViewAsType(source, R.id.ll_rim, "field 'llRim'", LinearLayout.class);
    target.tvSubwayTitle = Utils.findRequiredViewAsType(source, R.id.tv_subway_title, "field 'tvSubwayTitle'", TextView.class);
    target.flowSubway = Utils.findRequiredViewAsType(source, R.id.flow_subway, "field 'flowSubway'", SubwayFlowLayout.class);
    target.llParkContainer = Utils.findRequiredViewAsType(source, R.id.ll_park_container, "field 'llParkContainer'", LinearLayout.class);
    target.item3 = Utils.findRequiredViewAsType(source, R.id.item_3, "field 'item3'", RelativeLayout.class);
    target.tvExpress = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tvExpress'", TextView.class);
    target.ivExpress = Utils.findRequiredViewAsType(source, R.id.iv_express, "field 'ivExpress'", ImageView.class);
    target.llExpress = Utils.findRequiredViewAsType(source, R.id.ll_express, "field 'llExpress'", LinearLayout.class);
    target.llExpressContainer = Utils.findRequiredViewAsType(source, R.id.ll_express_container, "field 'llExpressContainer'", LinearLayout.class);
    target.item4 = Utils.findRequiredViewAsType(source, R.id.item_4, "field 'item4'", RelativeLayout.class);
    target.svLayout = Utils.findRequiredViewAsType(source, R.id.sv_layout, "field 'svLayout'", ScrollView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // The message and call buttons are ImageButtons, and both share the same onClick path as the
    // other clickable views.
    view = Utils.findRequiredView(source, R.id.message_btn, "field 'messageBtn' and method 'onClick'");
    target.messageBtn = Utils.castView(view, R.id.message_btn, "field 'messageBtn'", ImageButton.class);
    messageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_btn, "field 'callBtn' and method 'onClick'");
    target.callBtn = Utils.castView(view, R.id.call_btn, "field 'callBtn'", ImageButton.class);
    callBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this implementation, or the field and listener
   * cleanup below will be skipped.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommunityGuideActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing, which exposes double-release
    // bugs in the caller.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a call that throws partway through still counts as released.
    this.target = null;

    // Every field set in the constructor is nulled, so the activity keeps no references to views
    // after unbind and any later access sees null.
    target.ivBackImage = null;
    target.titleName = null;
    target.rl1 = null;
    target.vPoint1 = null;
    target.iv1 = null;
    target.rl2 = null;
    target.rlCenterTitle = null;
    target.tvRightTitle = null;
    target.vCenter = null;
    target.ivRightTitle = null;
    target.divTabBar = null;
    target.topViewPager = null;
    target.topIndicator = null;
    target.tvLeader = null;
    target.tvLeaderTitle = null;
    target.tvLeaderContent = null;
    target.rvPic = null;
    target.tvDetail = null;
    target.ivDetail = null;
    target.llDetail = null;
    target.tvLocTitle = null;
    target.tvLoc = null;
    target.ivDetailLoc = null;
    target.tvPostcodeTitle = null;
    target.tvPostcode = null;
    target.item1 = null;
    target.tvWifi = null;
    target.ivWifi = null;
    target.llWifi = null;
    target.llWifiContainer = null;
    target.item2 = null;
    target.tvRim = null;
    target.ivRim = null;
    target.llRim = null;
    target.tvSubwayTitle = null;
    target.flowSubway = null;
    target.llParkContainer = null;
    target.item3 = null;
    target.tvExpress = null;
    target.ivExpress = null;
    target.llExpress = null;
    target.llExpressContainer = null;
    target.item4 = null;
    target.svLayout = null;
    target.multiStateView = null;
    target.tvStatus = null;
    target.messageBtn = null;
    target.callBtn = null;

    // Listeners are removed through the saved views, because the target fields are already null.
    // This drops the view's reference to an anonymous listener that captured the activity.
    backImageView.setOnClickListener(null);
    backImageView = null;
    centerTitleView.setOnClickListener(null);
    centerTitleView = null;
    detailLocView.setOnClickListener(null);
    detailLocView = null;
    messageBtnView.setOnClickListener(null);
    messageBtnView = null;
    callBtnView.setOnClickListener(null);
    callBtnView = null;
  }
}
