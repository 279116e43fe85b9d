/*
 * Connects a MineFragment to the views of its inflated layout, and later detaches it. The
 * constructor looks up each view by its resource id under source and stores it in a field of the
 * fragment. For clickable rows it also installs a debouncing click listener that forwards the
 * click to the fragment's single onClick method, and keeps its own reference to each such row.
 * unbind must come after the constructor and only once: it drops the fragment reference, nulls
 * every field the constructor filled, then removes each listener and forgets the stored rows.
 */
package com.bralerel.android_vip.user.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;

/**
 * Implements Butter Knife's Unbinder, so the fragment can hold this object and call unbind when
 * its view goes away; the object offers no way to bind again after unbind.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set in the constructor and cleared first in unbind, so a null here
   * marks bindings already released and makes a second unbind fail.
   */
  private MineFragment target;

  /**
   * Each View field of this kind holds one row that got a click listener, kept apart from the
   * fragment's own fields so unbind can still reach the row to detach its listener after those
   * fields are nulled.
   */
  private View rlMyMessageView;

  private View rlMineView;

  private View rlMineMeetingView;

  private View rlMyActivitysView;

  private View rlMyWelfareView;

  private View rlMyPrintView;

  private View rlMyVisitorView;

  private View llTeamHomeView;

  private View llMineLimitView;

  private View llMineMemberView;

  private View llTeamInfoView;

  private View rlTeamBillsView;

  private View llTeamMeetReserveView;

  private View llTeamPrintView;

  private View llTeamLimitView;

  private View llTeamMemberView;

  private View llTeamVisitorView;

  private View llMyHomeView;

  private View llMyDynamicView;

  private View llMyTipView;

  private View llMyFollowView;

  private View rlMyAttentionView;

  private View llPointsShopView;

  private View llPointsTaskView;

  private View llPointsDetailView;

  private View llRechargeView;

  /**
   * This row has a listener but no matching fragment field, so this reference is the only handle
   * unbind has on it.
   */
  private View rlLevelView;

  /**
   * Must run on the main thread, as the annotation states, since it reads and changes views. Every
   * lookup below is required, so a layout missing any of these ids, or holding one of the wrong
   * class, makes Butter Knife throw and leaves the fragment half bound, with earlier fields
   * already set.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable row; it carries the raw View from the lookup to
    // the typed fragment field, the stored row field and the listener.
    View view;
    // The quoted description is not parsed; Butter Knife only puts it in the exception message
    // when the id is absent or the view has the wrong type, so a crash names the fragment field
    // involved.
    target.upgradeHint = Utils.findRequiredViewAsType(source, R.id.upgrade_hint, "field 'upgradeHint'", TextView.class);
    target.tvMineMsg = Utils.findRequiredViewAsType(source, R.id.tv_mine_msg, "field 'tvMineMsg'", TextView.class);
    target.redDotMsg = Utils.findRequiredViewAsType(source, R.id.red_dot_msg, "field 'redDotMsg'", TextView.class);
    // Rows that are both a field and a click target are looked up once as a plain View and then
    // cast, so one lookup serves both uses and the description names both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.rl_my_message, "field 'rlMyMessage' and method 'onClick'");
    // castView checks the class against RelativeLayout; if the layout uses another container for
    // this id, binding fails here rather than later when the field is used.
    target.rlMyMessage = Utils.castView(view, R.id.rl_my_message, "field 'rlMyMessage'", RelativeLayout.class);
    // Stored before the listener is set, so unbind has the exact View instance whose listener it
    // must clear.
    rlMyMessageView = view;
    // Butter Knife's DebouncingOnClickListener runs doClick for the first of rapid repeated clicks
    // and ignores the rest until it re-enables itself on the main thread, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every row's listener calls this same method with the clicked View, so the fragment can
        // tell rows apart only through that View, for example by its id; a new clickable row has
        // to be handled there too.
        target.onClick(v);
      }
    });
    target.rlMySetting = Utils.findRequiredViewAsType(source, R.id.rl_my_setting, "field 'rlMySetting'", RelativeLayout.class);
    // Bound without a type, so the field keeps the plain View class and only the view's existence
    // is checked.
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
    target.ivUserPic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'ivUserPic'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvSlogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'tvSlogan'", TextView.class);
    // Despite the rl prefix of the id, the field is typed and checked as a LinearLayout; the
    // layout must use that class for this id.
    target.rlDetail = Utils.findRequiredViewAsType(source, R.id.rl_detail, "field 'rlDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_mine, "field 'rlMine' and method 'onClick'");
    target.rlMine = Utils.castView(view, R.id.rl_mine, "field 'rlMine'", RelativeLayout.class);
    rlMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    // Another untyped lookup, like divTabBar: only existence is checked, and no listener is
    // attached.
    target.centerLineMeeting = Utils.findRequiredView(source, R.id.center_line_meeting, "field 'centerLineMeeting'");
    target.redDotMeeting = Utils.findRequiredViewAsType(source, R.id.red_dot_meeting, "field 'redDotMeeting'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mine_meeting, "field 'rlMineMeeting' and method 'onClick'");
    target.rlMineMeeting = Utils.castView(view, R.id.rl_mine_meeting, "field 'rlMineMeeting'", RelativeLayout.class);
    rlMineMeetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.centerLineActivitys = Utils.findRequiredView(source, R.id.center_line_activitys, "field 'centerLineActivitys'");
    target.redDotActivitys = Utils.findRequiredViewAsType(source, R.id.red_dot_activitys, "field 'redDotActivitys'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_activitys, "field 'rlMyActivitys' and method 'onClick'");
    target.rlMyActivitys = Utils.castView(view, R.id.rl_my_activitys, "field 'rlMyActivitys'", RelativeLayout.class);
    rlMyActivitysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_welfare, "field 'rlMyWelfare' and method 'onClick'");
    target.rlMyWelfare = Utils.castView(view, R.id.rl_my_welfare, "field 'rlMyWelfare'", RelativeLayout.class);
    rlMyWelfareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_print, "field 'rlMyPrint' and method 'onClick'");
    target.rlMyPrint = Utils.castView(view, R.id.rl_my_print, "field 'rlMyPrint'", RelativeLayout.class);
    rlMyPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.centerLineVisitor = Utils.findRequiredView(source, R.id.center_line_visitor, "field 'centerLineVisitor'");
    target.redDotVisitor = Utils.findRequiredViewAsType(source, R.id.red_dot_visitor, "field 'redDotVisitor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_visitor, "field 'rlMyVisitor' and method 'onClick'");
    target.rlMyVisitor = Utils.castView(view, R.id.rl_my_visitor, "field 'rlMyVisitor'", RelativeLayout.class);
    rlMyVisitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here the team section follows the same find, cast, store, listen steps; only the id,
    // the target field and the cast class, LinearLayout or RelativeLayout, change from block to
    // block.
    target.tvMineTeamName = Utils.findRequiredViewAsType(source, R.id.tv_mine_team_name, "field 'tvMineTeamName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_team_home, "field 'llTeamHome' and method 'onClick'");
    target.llTeamHome = Utils.castView(view, R.id.ll_team_home, "field 'llTeamHome'", LinearLayout.class);
    llTeamHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_limit, "field 'llMineLimit' and method 'onClick'");
    target.llMineLimit = Utils.castView(view, R.id.ll_mine_limit, "field 'llMineLimit'", LinearLayout.class);
    llMineLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_member, "field 'llMineMember' and method 'onClick'");
    target.llMineMember = Utils.castView(view, R.id.ll_mine_member, "field 'llMineMember'", LinearLayout.class);
    llMineMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The team card container is only looked up, not made clickable, so it gets no stored row
    // reference and unbind only nulls its field.
    target.llTeamCard = Utils.findRequiredViewAsType(source, R.id.ll_team_card, "field 'llTeamCard'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_team_info, "field 'llTeamInfo' and method 'onClick'");
    target.llTeamInfo = Utils.castView(view, R.id.ll_team_info, "field 'llTeamInfo'", LinearLayout.class);
    llTeamInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llTeamBills = Utils.findRequiredViewAsType(source, R.id.ll_team_bills, "field 'llTeamBills'", LinearLayout.class);
    target.vBillCenter = Utils.findRequiredView(source, R.id.v_bill_center, "field 'vBillCenter'");
    target.tvTeamBillsCount = Utils.findRequiredViewAsType(source, R.id.tv_team_bills_count, "field 'tvTeamBillsCount'", TextView.class);
    // The bills row is cast to RelativeLayout while most of its neighbours in the team section are
    // LinearLayout; the cast must match the layout or binding throws.
    view = Utils.findRequiredView(source, R.id.rl_team_bills, "field 'rlTeamBills' and method 'onClick'");
    target.rlTeamBills = Utils.castView(view, R.id.rl_team_bills, "field 'rlTeamBills'", RelativeLayout.class);
    rlTeamBillsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_team_meet_reserve, "field 'llTeamMeetReserve' and method 'onClick'");
    target.llTeamMeetReserve = Utils.castView(view, R.id.ll_team_meet_reserve, "field 'llTeamMeetReserve'", LinearLayout.class);
    llTeamMeetReserveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_team_print, "field 'llTeamPrint' and method 'onClick'");
    target.llTeamPrint = Utils.castView(view, R.id.ll_team_print, "field 'llTeamPrint'", LinearLayout.class);
    llTeamPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_team_limit, "field 'llTeamLimit' and method 'onClick'");
    target.llTeamLimit = Utils.castView(view, R.id.ll_team_limit, "field 'llTeamLimit'", LinearLayout.class);
    llTeamLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_team_member, "field 'llTeamMember' and method 'onClick'");
    target.llTeamMember = Utils.castView(view, R.id.ll_team_member, "field 'llTeamMember'", LinearLayout.class);
    llTeamMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_team_visitor, "field 'llTeamVisitor' and method 'onClick'");
    target.llTeamVisitor = Utils.castView(view, R.id.ll_team_visitor, "field 'llTeamVisitor'", LinearLayout.class);
    llTeamVisitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The admin card is a plain required lookup with no listener, handled like the team card.
    target.llAdminCard = Utils.findRequiredViewAsType(source, R.id.ll_admin_card, "field 'llAdminCard'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_my_home, "field 'llMyHome' and method 'onClick'");
    target.llMyHome = Utils.castView(view, R.id.ll_my_home, "field 'llMyHome'", LinearLayout.class);
    llMyHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_dynamic, "field 'llMyDynamic' and method 'onClick'");
    target.llMyDynamic = Utils.castView(view, R.id.ll_my_dynamic, "field 'llMyDynamic'", LinearLayout.class);
    llMyDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_tip, "field 'llMyTip' and method 'onClick'");
    target.llMyTip = Utils.castView(view, R.id.ll_my_tip, "field 'llMyTip'", LinearLayout.class);
    llMyTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_follow, "field 'llMyFollow' and method 'onClick'");
    target.llMyFollow = Utils.castView(view, R.id.ll_my_follow, "field 'llMyFollow'", LinearLayout.class);
    llMyFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Untyped view next to the attention row; as with the other plain View lookups, no class check
    // applies.
    target.vTalkpointCenter = Utils.findRequiredView(source, R.id.v_talkpoint_center, "field 'vTalkpointCenter'");
    target.redDotAttention = Utils.findRequiredViewAsType(source, R.id.red_dot_attention, "field 'redDotAttention'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_attention, "field 'rlMyAttention' and method 'onClick'");
    target.rlMyAttention = Utils.castView(view, R.id.rl_my_attention, "field 'rlMyAttention'", RelativeLayout.class);
    rlMyAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Neither the recommend container nor the scroll view gets a listener; they are stored only as
    // fragment fields, and unbind nulls them with the rest.
    target.llMyRecommend = Utils.findRequiredViewAsType(source, R.id.ll_my_recommend, "field 'llMyRecommend'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_points_shop, "field 'llPointsShop' and method 'onClick'");
    target.llPointsShop = Utils.castView(view, R.id.ll_points_shop, "field 'llPointsShop'", LinearLayout.class);
    llPointsShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_points_task, "field 'llPointsTask' and method 'onClick'");
    target.llPointsTask = Utils.castView(view, R.id.ll_points_task, "field 'llPointsTask'", LinearLayout.class);
    llPointsTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_points_detail, "field 'llPointsDetail' and method 'onClick'");
    target.llPointsDetail = Utils.castView(view, R.id.ll_points_detail, "field 'llPointsDetail'", LinearLayout.class);
    llPointsDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each lookup is independent of the others, so their order changes no result; it does decide
    // how far binding got before an exception on a missing id.
    target.tvMinePointsNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_points_num, "field 'tvMinePointsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_recharge, "field 'llRecharge' and method 'onClick'");
    target.llRecharge = Utils.castView(view, R.id.ll_recharge, "field 'llRecharge'", LinearLayout.class);
    llRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound for clicks only: no castView call and no fragment field, so the description names just
    // the method, and the View stays reachable only through rlLevelView.
    view = Utils.findRequiredView(source, R.id.rl_level, "method 'onClick'");
    rlLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local before clearing it, so the rest of the method can still reach
    // the fragment after this.target is null.
    MineFragment target = this.target;
    // A second call finds null and throws IllegalStateException instead of doing nothing, so each
    // binding allows exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the fragment outlive its view hierarchy without keeping the old
    // views reachable; the fragment should not use these fields afterwards until another binding
    // sets them again.
    target.upgradeHint = null;
    target.tvMineMsg = null;
    target.redDotMsg = null;
    target.rlMyMessage = null;
    target.rlMySetting = null;
    target.divTabBar = null;
    target.ivUserPic = null;
    target.tvUserName = null;
    target.tvSlogan = null;
    target.rlDetail = null;
    target.rlMine = null;
    target.tvLevel = null;
    target.tvValue = null;
    target.centerLineMeeting = null;
    target.redDotMeeting = null;
    target.rlMineMeeting = null;
    target.centerLineActivitys = null;
    target.redDotActivitys = null;
    target.rlMyActivitys = null;
    target.rlMyWelfare = null;
    target.rlMyPrint = null;
    target.centerLineVisitor = null;
    target.redDotVisitor = null;
    target.rlMyVisitor = null;
    target.tvMineTeamName = null;
    target.llTeamHome = null;
    target.llMineLimit = null;
    target.llMineMember = null;
    target.llTeamCard = null;
    target.llTeamInfo = null;
    target.llTeamBills = null;
    target.vBillCenter = null;
    target.tvTeamBillsCount = null;
    target.rlTeamBills = null;
    target.llTeamMeetReserve = null;
    target.llTeamPrint = null;
    target.llTeamLimit = null;
    target.llTeamMember = null;
    target.llTeamVisitor = null;
    target.llAdminCard = null;
    target.llMyHome = null;
    target.llMyDynamic = null;
    target.llMyTip = null;
    target.llMyFollow = null;
    target.vTalkpointCenter = null;
    target.redDotAttention = null;
    target.rlMyAttention = null;
    target.llMyRecommend = null;
    target.scrollview = null;
    target.llPointsShop = null;
    target.llPointsTask = null;
    target.llPointsDetail = null;
    target.tvMinePointsNum = null;
    target.llRecharge = null;

    // Listeners are removed through the stored row references, because the fragment fields are
    // already null by now. Clearing the listener breaks the row's link to the anonymous class that
    // holds the fragment, and nulling the reference drops this object's hold on the row.
    rlMyMessageView.setOnClickListener(null);
    rlMyMessageView = null;
    rlMineView.setOnClickListener(null);
    rlMineView = null;
    rlMineMeetingView.setOnClickListener(null);
    rlMineMeetingView = null;
    rlMyActivitysView.setOnClickListener(null);
    rlMyActivitysView = null;
    rlMyWelfareView.setOnClickListener(null);
    rlMyWelfareView = null;
    rlMyPrintView.setOnClickListener(null);
    rlMyPrintView = null;
    rlMyVisitorView.setOnClickListener(null);
    rlMyVisitorView = null;
    llTeamHomeView.setOnClickListener(null);
    llTeamHomeView = null;
    llMineLimitView.setOnClickListener(null);
    llMineLimitView = null;
    llMineMemberView.setOnClickListener(null);
    llMineMemberView = null;
    llTeamInfoView.setOnClickListener(null);
    llTeamInfoView = null;
    rlTeamBillsView.setOnClickListener(null);
    rlTeamBillsView = null;
    llTeamMeetReserveView.setOnClickListener(null);
    llTeamMeetReserveView = null;
    llTeamPrintView.setOnClickListener(null);
    llTeamPrintView = null;
    llTeamLimitView.setOnClickListener(null);
    llTeamLimitView = null;
    llTeamMemberView.setOnClickListener(null);
    llTeamMemberView = null;
    llTeamVisitorView.setOnClickListener(null);
    llTeamVisitorView = null;
    llMyHomeView.setOnClickListener(null);
    llMyHomeView = null;
    llMyDynamicView.setOnClickListener(null);
    llMyDynamicView = null;
    llMyTipView.setOnClickListener(null);
    llMyTipView = null;
    llMyFollowView.setOnClickListener(null);
    llMyFollowView = null;
    rlMyAttentionView.setOnClickListener(null);
    rlMyAttentionView = null;
    llPointsShopView.setOnClickListener(null);
    llPointsShopView = null;
    llPointsTaskView.setOnClickListener(null);
    llPointsTaskView = null;
    llPointsDetailView.setOnClickListener(null);
    llPointsDetailView = null;
    llRechargeView.setOnClickListener(null);
    llRechargeView = null;
    // Cleared last, as it was bound last; since this row has no fragment field, nothing for it
    // appears in the field-nulling block above.
    rlLevelView.setOnClickListener(null);
    rlLevelView = null;
  }
}
