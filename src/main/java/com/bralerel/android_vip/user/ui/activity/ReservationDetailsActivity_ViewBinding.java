/*
 * Wires ReservationDetailsActivity to its layout. The constructor looks up each view by id and
 * stores it in the activity's field. Nine of those views also get a debounced click listener that
 * calls the activity's single onClick, which must tell them apart by view id. unbind reverses this
 * by nulling each field the constructor set and removing those nine listeners. It may run only
 * once.
 */
package com.bralerel.android_vip.user.ui.activity;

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

public class ReservationDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; set to null in unbind to mark the bindings as cleared.
   */
  private ReservationDetailsActivity target;

  /**
   * Each of these nine View fields holds a view that has a click listener, so unbind can detach it
   * without a new lookup.
   */
  private View llComfigReservationView;

  private View ivBackImageView;

  private View rlBtnView;

  private View llReturnView;

  private View rlReserveColleagueView;

  private View rlMeetRoomThemeEditView;

  private View llHelpView;

  private View ivRightHelpView;

  private View tvReserveColleagueView;

  /**
   * Must run on the main thread. The target is final so the anonymous listeners can capture it
   * directly.
   */
  @UiThread
  public ReservationDetailsActivity_ViewBinding(final ReservationDetailsActivity target,
      View source) {
    this.target = target;

    // Reused for each view that is both a field and a click target, so one lookup serves the cast
    // and the listener.
    View view;
    // A required lookup throws if the id is absent or the view is not the given class, naming the
    // field in the message.
    target.ivTitleAd = Utils.findRequiredViewAsType(source, R.id.iv_title_ad, "field 'ivTitleAd'", ImageView.class);
    target.reserveRoomRvBanner = Utils.findRequiredViewAsType(source, R.id.reserveRoom_rv_banner, "field 'reserveRoomRvBanner'", MZBannerView.class);
    target.tvBannerCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_banner_current_num, "field 'tvBannerCurrentNum'", TextView.class);
    target.tvBannerSunNum = Utils.findRequiredViewAsType(source, R.id.tv_banner_sun_num, "field 'tvBannerSunNum'", TextView.class);
    target.llAd = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'llAd'", LinearLayout.class);
    target.rlReserveBanner = Utils.findRequiredViewAsType(source, R.id.rl_reserve_banner, "field 'rlReserveBanner'", RelativeLayout.class);
    target.reserveRoomTitle = Utils.findRequiredViewAsType(source, R.id.reserve_room_title, "field 'reserveRoomTitle'", TextView.class);
    target.tvMeetroomPeakPripce = Utils.findRequiredViewAsType(source, R.id.tv_meetroom_peak_pripce, "field 'tvMeetroomPeakPripce'", TextView.class);
    target.tvMeetroomFreePripce = Utils.findRequiredViewAsType(source, R.id.tv_meetroom_free_pripce, "field 'tvMeetroomFreePripce'", TextView.class);
    target.tvRoomAddress = Utils.findRequiredViewAsType(source, R.id.tv_room_address, "field 'tvRoomAddress'", TextView.class);
    target.imview = Utils.findRequiredViewAsType(source, R.id.imview, "field 'imview'", ImageView.class);
    // The equipment group is a CityFlowLayout, not a plain view group, so the typed lookup checks
    // that exact class.
    target.equimentsGroup = Utils.findRequiredViewAsType(source, R.id.equiments_group, "field 'equimentsGroup'", CityFlowLayout.class);
    target.tvReserveDate = Utils.findRequiredViewAsType(source, R.id.tv_reserve_date, "field 'tvReserveDate'", TextView.class);
    target.rlReserveDate = Utils.findRequiredViewAsType(source, R.id.rl_reserve_date, "field 'rlReserveDate'", RelativeLayout.class);
    target.tvReserveTime = Utils.findRequiredViewAsType(source, R.id.tv_reserve_time, "field 'tvReserveTime'", TextView.class);
    target.rlReserveTime = Utils.findRequiredViewAsType(source, R.id.rl_reserve_time, "field 'rlReserveTime'", RelativeLayout.class);
    target.tvMeetRoomTheme = Utils.findRequiredViewAsType(source, R.id.tv_meetRoom_theme, "field 'tvMeetRoomTheme'", TextView.class);
    target.rlMeetRoomTheme = Utils.findRequiredViewAsType(source, R.id.rl_meetRoom_theme, "field 'rlMeetRoomTheme'", RelativeLayout.class);
    // The description names both the field and onClick, so a failed lookup shows which binding
    // needs the view.
    view = Utils.findRequiredView(source, R.id.tv_reserve_colleague, "field 'tvReserveColleague' and method 'onClick'");
    // castView checks the type of the view found above and does not search the layout again.
    target.tvReserveColleague = Utils.castView(view, R.id.tv_reserve_colleague, "field 'tvReserveColleague'", TextView.class);
    tvReserveColleagueView = view;
    // The listener calls the target captured from the parameter, not this.target, so only removing
    // it in unbind stops clicks from reaching the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The text view above and this row both send clicks to the same onClick; only the view id
    // passed in tells them apart.
    view = Utils.findRequiredView(source, R.id.rl_reserve_colleague, "field 'rlReserveColleague' and method 'onClick'");
    target.rlReserveColleague = Utils.castView(view, R.id.rl_reserve_colleague, "field 'rlReserveColleague'", RelativeLayout.class);
    rlReserveColleagueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvReserveRemind = Utils.findRequiredViewAsType(source, R.id.tv_reserve_remind, "field 'tvReserveRemind'", TextView.class);
    target.rlReserveRemind = Utils.findRequiredViewAsType(source, R.id.rl_reserve_remind, "field 'rlReserveRemind'", RelativeLayout.class);
    target.tvConsume = Utils.findRequiredViewAsType(source, R.id.tv_consume, "field 'tvConsume'", TextView.class);
    target.tvAllCount = Utils.findRequiredViewAsType(source, R.id.tv_all_count, "field 'tvAllCount'", TextView.class);
    // The amount to pay uses MoneyTextView, so the lookup checks for that type and not a plain
    // TextView.
    target.tvNeedPayCount = Utils.findRequiredViewAsType(source, R.id.tv_need_pay_count, "field 'tvNeedPayCount'", MoneyTextView.class);
    // The confirm-reservation row is a click target, and its field holds it as a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_comfig_reservation, "field 'llComfigReservation' and method 'onClick'");
    target.llComfigReservation = Utils.castView(view, R.id.ll_comfig_reservation, "field 'llComfigReservation'", LinearLayout.class);
    llComfigReservationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvComfigReservation = Utils.findRequiredViewAsType(source, R.id.tv_comfig_reservation, "field 'tvComfigReservation'", TextView.class);
    // Bound as a RelativeLayout and also routed to onClick.
    view = Utils.findRequiredView(source, R.id.rl_btn, "field 'rlBtn' and method 'onClick'");
    target.rlBtn = Utils.castView(view, R.id.rl_btn, "field 'rlBtn'", RelativeLayout.class);
    rlBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Unlike the click targets, this field has no listener and is not kept for later removal.
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    // The back control is cast to LinearLayout, so the layout must declare that id with a
    // LinearLayout or the cast throws.
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    ivBackImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // The right-hand help control is also a LinearLayout and sends its clicks to onClick.
    view = Utils.findRequiredView(source, R.id.iv_right_help, "field 'ivRightHelp' and method 'onClick'");
    target.ivRightHelp = Utils.castView(view, R.id.iv_right_help, "field 'ivRightHelp'", LinearLayout.class);
    ivRightHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.divTabBar2 = Utils.findRequiredView(source, R.id.div_tab_bar2, "field 'divTabBar2'");
    // The id ll_title_bar_hide fills the field llTitleBarHide2; the description uses the field
    // name.
    target.llTitleBarHide2 = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_hide, "field 'llTitleBarHide2'", LinearLayout.class);
    target.tvMeetRoomPickDate = Utils.findRequiredViewAsType(source, R.id.tv_meet_room_pick_date, "field 'tvMeetRoomPickDate'", TextView.class);
    target.tvCancleBackMoney = Utils.findRequiredViewAsType(source, R.id.tv_cancle_back_money, "field 'tvCancleBackMoney'", TextView.class);
    // One of the nine click targets; its clicks also go to onClick.
    view = Utils.findRequiredView(source, R.id.ll_return, "field 'llReturn' and method 'onClick'");
    target.llReturn = Utils.castView(view, R.id.ll_return, "field 'llReturn'", LinearLayout.class);
    llReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A second help entry next to ivRightHelp; both reach the same onClick, told apart by id.
    view = Utils.findRequiredView(source, R.id.ll_help, "field 'llHelp' and method 'onClick'");
    target.llHelp = Utils.castView(view, R.id.ll_help, "field 'llHelp'", LinearLayout.class);
    llHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvReserveCreate = Utils.findRequiredViewAsType(source, R.id.tv_reserve_create, "field 'tvReserveCreate'", TextView.class);
    // The scroll container is an ObservableScrollView, so the typed lookup fails if the layout
    // uses a plain ScrollView.
    target.svContainer2 = Utils.findRequiredViewAsType(source, R.id.svContainer2, "field 'svContainer2'", ObservableScrollView.class);
    target.rlFlowlayoutEquments = Utils.findRequiredViewAsType(source, R.id.rl_flowlayout_equments, "field 'rlFlowlayoutEquments'", RelativeLayout.class);
    target.tvMeetRoomThemeEdit = Utils.findRequiredViewAsType(source, R.id.tv_meetRoom_theme_edit, "field 'tvMeetRoomThemeEdit'", TextView.class);
    // The last click target bound in the constructor; the editable-theme row shares onClick with
    // the rest.
    view = Utils.findRequiredView(source, R.id.rl_meetRoom_theme_edit, "field 'rlMeetRoomThemeEdit' and method 'onClick'");
    target.rlMeetRoomThemeEdit = Utils.castView(view, R.id.rl_meetRoom_theme_edit, "field 'rlMeetRoomThemeEdit'", RelativeLayout.class);
    rlMeetRoomThemeEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining bill-area fields are display-only and need no listener.
    target.tvConsumeSum = Utils.findRequiredViewAsType(source, R.id.tv_consume_sum, "field 'tvConsumeSum'", TextView.class);
    target.tvRedDeduction = Utils.findRequiredViewAsType(source, R.id.tv_red_deduction, "field 'tvRedDeduction'", TextView.class);
    target.tvRedDesc = Utils.findRequiredViewAsType(source, R.id.tv_red_desc, "field 'tvRedDesc'", TextView.class);
    target.tvLimitDeduction = Utils.findRequiredViewAsType(source, R.id.tv_limit_deduction, "field 'tvLimitDeduction'", TextView.class);
    target.llBill = Utils.findRequiredViewAsType(source, R.id.ll_bill, "field 'llBill'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationDetailsActivity target = this.target;
    // A second call finds target null and throws, so bindings are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below so that a call from inside this method would also throw.
    this.target = null;

    // Nulling each field lets the views be released with the activity and makes later use of them
    // fail at once.
    target.ivTitleAd = null;
    target.reserveRoomRvBanner = null;
    target.tvBannerCurrentNum = null;
    target.tvBannerSunNum = null;
    target.llAd = null;
    target.rlReserveBanner = null;
    target.reserveRoomTitle = null;
    target.tvMeetroomPeakPripce = null;
    target.tvMeetroomFreePripce = null;
    target.tvRoomAddress = null;
    target.imview = null;
    target.equimentsGroup = null;
    target.tvReserveDate = null;
    target.rlReserveDate = null;
    target.tvReserveTime = null;
    target.rlReserveTime = null;
    target.tvMeetRoomTheme = null;
    target.rlMeetRoomTheme = null;
    target.tvReserveColleague = null;
    target.rlReserveColleague = null;
    target.tvReserveRemind = null;
    target.rlReserveRemind = null;
    target.tvConsume = null;
    target.tvAllCount = null;
    target.tvNeedPayCount = null;
    target.llComfigReservation = null;
    target.tvComfigReservation = null;
    target.rlBtn = null;
    target.multiStateView = null;
    target.ivBackImage = null;
    target.titleName = null;
    target.ivRightHelp = null;
    target.divTabBar2 = null;
    target.llTitleBarHide2 = null;
    target.tvMeetRoomPickDate = null;
    target.tvCancleBackMoney = null;
    target.llReturn = null;
    target.llHelp = null;
    target.tvReserveCreate = null;
    target.svContainer2 = null;
    target.rlFlowlayoutEquments = null;
    target.tvMeetRoomThemeEdit = null;
    target.rlMeetRoomThemeEdit = null;
    target.tvConsumeSum = null;
    target.tvRedDeduction = null;
    target.tvRedDesc = null;
    target.tvLimitDeduction = null;
    target.llBill = null;

    // Listeners are taken off because each one holds the activity through the captured target;
    // nulling the View field alone would leave them working.
    tvReserveColleagueView.setOnClickListener(null);
    tvReserveColleagueView = null;
    rlReserveColleagueView.setOnClickListener(null);
    rlReserveColleagueView = null;
    llComfigReservationView.setOnClickListener(null);
    llComfigReservationView = null;
    rlBtnView.setOnClickListener(null);
    rlBtnView = null;
    ivBackImageView.setOnClickListener(null);
    ivBackImageView = null;
    ivRightHelpView.setOnClickListener(null);
    ivRightHelpView = null;
    llReturnView.setOnClickListener(null);
    llReturnView = null;
    llHelpView.setOnClickListener(null);
    llHelpView = null;
    // After this the binding holds no views and no target, and it cannot be reused.
    rlMeetRoomThemeEditView.setOnClickListener(null);
    rlMeetRoomThemeEditView = null;
  }
}
