/*
 * Connects the views of a meeting-room details and reservation screen to fields of a
 * MeetingRoomDetailsActivity and routes clicks on eleven of them to its single onClick method,
 * following ButterKnife's Unbinder contract. The constructor resolves every id inside the source
 * view, checks each view against the field's declared class and assigns it to the target. It also
 * stores the clickable views in private fields so their listeners can be removed. unbind reverses
 * all of this exactly once: it nulls every target field, detaches every listener and throws
 * IllegalStateException if called again.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.bralerel.android_vip.common.widget.flowlayout.CityFlowLayout;
import com.bralerel.android_vip.common.widget.mzbanner.MZBannerView;
import com.bralerel.android_vip.common.widget.scrollview.ObservableScrollView;
import com.bralerel.android_vip.common.widget.textview.MoneyTextView;

public class MeetingRoomDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; unbind sets it to null, and that null marks the bindings as
   * cleared.
   */
  private MeetingRoomDetailsActivity target;

  /**
   * This field and the ten below hold the clickable views apart from the target's typed fields.
   * unbind nulls the target's fields first and still needs these references to clear the
   * listeners.
   */
  private View viewReserveDate;

  private View viewReserveTime;

  private View viewMeetRoomTheme;

  private View viewReserveColleague;

  private View viewReserveRemind;

  private View viewComfigReservation;

  private View viewBtn;

  private View viewBackImage;

  private View viewRightHelp;

  private View viewReturn;

  private View viewHelp;

  /**
   * Must run on the UI thread. Every lookup uses a required variant, so a single missing id or
   * wrong view class aborts construction with an IllegalStateException that names the field. If
   * this happens, no Unbinder is returned and nothing needs unbinding.
   */
  @UiThread
  public MeetingRoomDetailsActivity_ViewBinding(final MeetingRoomDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Custom widget classes are checked here as well. A layout that puts any class other than
    // MZBannerView at reserveRoom_rv_banner fails now with a message naming 'reserveRoomRvBanner',
    // not later with a ClassCastException.
    target.reserveRoomRvBanner = Utils.findRequiredViewAsType(source, R.id.reserveRoom_rv_banner, "field 'reserveRoomRvBanner'", MZBannerView.class);
    target.tvBannerCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_banner_current_num, "field 'tvBannerCurrentNum'", TextView.class);
    target.tvBannerSunNum = Utils.findRequiredViewAsType(source, R.id.tv_banner_sun_num, "field 'tvBannerSunNum'", TextView.class);
    target.rlReserveBanner = Utils.findRequiredViewAsType(source, R.id.rl_reserve_banner, "field 'rlReserveBanner'", RelativeLayout.class);
    target.reserveRoomTitle = Utils.findRequiredViewAsType(source, R.id.reserve_room_title, "field 'reserveRoomTitle'", TextView.class);
    target.tvMeetroomPeakPripce = Utils.findRequiredViewAsType(source, R.id.tv_meetroom_peak_pripce, "field 'tvMeetroomPeakPripce'", TextView.class);
    target.tvMeetroomFreePripce = Utils.findRequiredViewAsType(source, R.id.tv_meetroom_free_pripce, "field 'tvMeetroomFreePripce'", TextView.class);
    target.tvRoomAddress = Utils.findRequiredViewAsType(source, R.id.tv_room_address, "field 'tvRoomAddress'", TextView.class);
    target.imview = Utils.findRequiredViewAsType(source, R.id.imview, "field 'imview'", ImageView.class);
    target.ivRight6 = Utils.findRequiredViewAsType(source, R.id.iv_right6, "field 'ivRight6'", ImageView.class);
    target.equimentsGroup = Utils.findRequiredViewAsType(source, R.id.equiments_group, "field 'equimentsGroup'", CityFlowLayout.class);
    target.ivRight1 = Utils.findRequiredViewAsType(source, R.id.iv_right1, "field 'ivRight1'", ImageView.class);
    target.tvReserveDate = Utils.findRequiredViewAsType(source, R.id.tv_reserve_date, "field 'tvReserveDate'", TextView.class);
    // Clickable views use the two-step form: findRequiredView gets the raw view, castView checks
    // it against RelativeLayout, and the raw view is kept in viewReserveDate for unbind. The
    // description mentions both the field and the method, so an error message points at either
    // binding.
    view = Utils.findRequiredView(source, R.id.rl_reserve_date, "field 'rlReserveDate' and method 'onClick'");
    target.rlReserveDate = Utils.castView(view, R.id.rl_reserve_date, "field 'rlReserveDate'", RelativeLayout.class);
    viewReserveDate = view;
    // The debouncing listener ignores a click that arrives before the main thread re-enables
    // clicks after the previous one, so a quick double tap on a row calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this class calls the same onClick, which has to branch on v's
        // id. A new clickable id needs its own case there.
        target.onClick(v);
      }
    });
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    target.tvReserveTime = Utils.findRequiredViewAsType(source, R.id.tv_reserve_time, "field 'tvReserveTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_reserve_time, "field 'rlReserveTime' and method 'onClick'");
    target.rlReserveTime = Utils.castView(view, R.id.rl_reserve_time, "field 'rlReserveTime'", RelativeLayout.class);
    viewReserveTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivRight5 = Utils.findRequiredViewAsType(source, R.id.iv_right5, "field 'ivRight5'", ImageView.class);
    target.tvMeetRoomTheme = Utils.findRequiredViewAsType(source, R.id.tv_meetRoom_theme, "field 'tvMeetRoomTheme'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_meetRoom_theme, "field 'rlMeetRoomTheme' and method 'onClick'");
    target.rlMeetRoomTheme = Utils.castView(view, R.id.rl_meetRoom_theme, "field 'rlMeetRoomTheme'", RelativeLayout.class);
    viewMeetRoomTheme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivRight3 = Utils.findRequiredViewAsType(source, R.id.iv_right3, "field 'ivRight3'", ImageView.class);
    target.tvReserveColleague = Utils.findRequiredViewAsType(source, R.id.tv_reserve_colleague, "field 'tvReserveColleague'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_reserve_colleague, "field 'rlReserveColleague' and method 'onClick'");
    target.rlReserveColleague = Utils.castView(view, R.id.rl_reserve_colleague, "field 'rlReserveColleague'", RelativeLayout.class);
    viewReserveColleague = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivRight4 = Utils.findRequiredViewAsType(source, R.id.iv_right4, "field 'ivRight4'", ImageView.class);
    target.tvReserveRemind = Utils.findRequiredViewAsType(source, R.id.tv_reserve_remind, "field 'tvReserveRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_reserve_remind, "field 'rlReserveRemind' and method 'onClick'");
    target.rlReserveRemind = Utils.castView(view, R.id.rl_reserve_remind, "field 'rlReserveRemind'", RelativeLayout.class);
    viewReserveRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAllCount = Utils.findRequiredViewAsType(source, R.id.tv_all_count, "field 'tvAllCount'", TextView.class);
    // Declared as MoneyTextView, so a plain TextView at tv_need_pay_count fails the cast check.
    target.tvNeedPayCount = Utils.findRequiredViewAsType(source, R.id.tv_need_pay_count, "field 'tvNeedPayCount'", MoneyTextView.class);
    // A TextView, not a container, is wired as clickable here, so the click target is the text
    // view itself.
    view = Utils.findRequiredView(source, R.id.tv_comfig_reservation, "field 'tvComfigReservation' and method 'onClick'");
    target.tvComfigReservation = Utils.castView(view, R.id.tv_comfig_reservation, "field 'tvComfigReservation'", TextView.class);
    viewComfigReservation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_btn, "field 'rlBtn' and method 'onClick'");
    target.rlBtn = Utils.castView(view, R.id.rl_btn, "field 'rlBtn'", RelativeLayout.class);
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    // Two back/help pairs are bound: ivBackImage and ivRightHelp here, and llReturn and llHelp
    // further down. Each has its own id but the same onClick, so the handler must cover both
    // pairs.
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    viewBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_help, "field 'ivRightHelp' and method 'onClick'");
    target.ivRightHelp = Utils.castView(view, R.id.iv_right_help, "field 'ivRightHelp'", LinearLayout.class);
    viewRightHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Stored as a plain View with no cast, so any view class at div_tab_bar2 is accepted.
    target.divTabBar2 = Utils.findRequiredView(source, R.id.div_tab_bar2, "field 'divTabBar2'");
    target.ivTitleAd = Utils.findRequiredViewAsType(source, R.id.iv_title_ad, "field 'ivTitleAd'", ImageView.class);
    target.llAd = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'llAd'", LinearLayout.class);
    target.llTitleBarHide = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_hide, "field 'llTitleBarHide'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_return, "field 'llReturn' and method 'onClick'");
    target.llReturn = Utils.castView(view, R.id.ll_return, "field 'llReturn'", LinearLayout.class);
    viewReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "field 'llHelp' and method 'onClick'");
    target.llHelp = Utils.castView(view, R.id.ll_help, "field 'llHelp'", LinearLayout.class);
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", ObservableScrollView.class);
    target.tvMeetRoomPickDate = Utils.findRequiredViewAsType(source, R.id.tv_meet_room_pick_date, "field 'tvMeetRoomPickDate'", TextView.class);
    target.rlFlowlayoutEquments = Utils.findRequiredViewAsType(source, R.id.rl_flowlayout_equments, "field 'rlFlowlayoutEquments'", RelativeLayout.class);
    target.tvConsumeSum = Utils.findRequiredViewAsType(source, R.id.tv_consume_sum, "field 'tvConsumeSum'", TextView.class);
    target.tvRedDeduction = Utils.findRequiredViewAsType(source, R.id.tv_red_deduction, "field 'tvRedDeduction'", TextView.class);
    // The field name and the id differ: lookup uses tv_consume_detail. Renaming the field changes
    // nothing, but the layout id must stay tv_consume_detail.
    target.tvConsumptionDetail = Utils.findRequiredViewAsType(source, R.id.tv_consume_detail, "field 'tvConsumptionDetail'", TextView.class);
    target.tvRedDesc = Utils.findRequiredViewAsType(source, R.id.tv_red_desc, "field 'tvRedDesc'", TextView.class);
    target.tvLimitDeduction = Utils.findRequiredViewAsType(source, R.id.tv_limit_deduction, "field 'tvLimitDeduction'", TextView.class);
    target.llBill = Utils.findRequiredViewAsType(source, R.id.ll_bill, "field 'llBill'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // One-shot guard: the target is captured locally and the field cleared before any other work,
    // so a second call finds null and throws.
    MeetingRoomDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field releases the target's references to the view hierarchy. Code in the
    // activity that touches these fields after unbind will see null.
    target.reserveRoomRvBanner = null;
    target.tvBannerCurrentNum = null;
    target.tvBannerSunNum = null;
    target.rlReserveBanner = null;
    target.reserveRoomTitle = null;
    target.tvMeetroomPeakPripce = null;
    target.tvMeetroomFreePripce = null;
    target.tvRoomAddress = null;
    target.imview = null;
    target.ivRight6 = null;
    target.equimentsGroup = null;
    target.ivRight1 = null;
    target.tvReserveDate = null;
    target.rlReserveDate = null;
    target.ivRight2 = null;
    target.tvReserveTime = null;
    target.rlReserveTime = null;
    target.ivRight5 = null;
    target.tvMeetRoomTheme = null;
    target.rlMeetRoomTheme = null;
    target.ivRight3 = null;
    target.tvReserveColleague = null;
    target.rlReserveColleague = null;
    target.ivRight4 = null;
    target.tvReserveRemind = null;
    target.rlReserveRemind = null;
    target.tvAllCount = null;
    target.tvNeedPayCount = null;
    target.tvComfigReservation = null;
    target.rlBtn = null;
    target.multiStateView = null;
    target.ivBackImage = null;
    target.titleName = null;
    target.ivRightHelp = null;
    target.divTabBar2 = null;
    target.ivTitleAd = null;
    target.llAd = null;
    target.llTitleBarHide = null;
    target.llReturn = null;
    target.llHelp = null;
    target.svContainer = null;
    target.tvMeetRoomPickDate = null;
    target.rlFlowlayoutEquments = null;
    target.tvConsumeSum = null;
    target.tvRedDeduction = null;
    target.tvConsumptionDetail = null;
    target.tvRedDesc = null;
    target.tvLimitDeduction = null;
    target.llBill = null;

    // None of the eleven view fields can be null here, because the constructor either assigns all
    // of them or throws before the object exists. Removing the listeners matters because each one
    // captures target and would otherwise keep the activity reachable from its view.
    viewReserveDate.setOnClickListener(null);
    viewReserveDate = null;
    viewReserveTime.setOnClickListener(null);
    viewReserveTime = null;
    viewMeetRoomTheme.setOnClickListener(null);
    viewMeetRoomTheme = null;
    viewReserveColleague.setOnClickListener(null);
    viewReserveColleague = null;
    viewReserveRemind.setOnClickListener(null);
    viewReserveRemind = null;
    viewComfigReservation.setOnClickListener(null);
    viewComfigReservation = null;
    viewBtn.setOnClickListener(null);
    viewBtn = null;
    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
    viewRightHelp.setOnClickListener(null);
    viewRightHelp = null;
    viewReturn.setOnClickListener(null);
    viewReturn = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
  }
}
