/*
 * Binds the views of a TeamDetailsActivity layout to the activity's fields, routes ten clickable
 * views to the activity's single Onclick method, and undoes both on unbind. The constructor finds
 * each view by resource id under the source view and casts it to the type the field expects.
 * Butter Knife's Utils helpers throw when an id is missing or the type does not match, and the
 * quoted description names the field or method in that error. Clickable views are also kept in
 * private fields so that unbind can detach their listeners. unbind can succeed only once, because
 * it clears the stored target before anything else.
 */
package com.bralerel.android_vip.member.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.BorderRadiusImageView;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.TopicSortView;
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;
import com.bralerel.android_vip.common.widget.loadview.SpinKitView;
import com.bralerel.android_vip.common.widget.scrollview.HeadZoomScrollView;
import com.bralerel.android_vip.common.widget.stacklayout.PileLayout;

public class TeamDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it is set to null by unbind and doubles as the guard
   * against a second unbind.
   */
  private TeamDetailsActivity target;

  /**
   * These references exist only so unbind can remove click listeners; they are separate from the
   * activity's fields and include one view (llTeamLeaveMsgView) that has no field on the activity
   * at all.
   */
  private View ivTeamTitlePhotoView;
  private View llTeamWorkersListView;
  private View llTeamTipView;
  private View llTeamShareVisitingCardView;
  private View tvTeamContactView;
  private View llBackImageView;
  private View tvPolishView;
  private View tvTeamEditView;
  private View btnTeamPolishRemindView;
  private View llTeamLeaveMsgView;

  /**
   * source is the root searched for every id and must already hold the inflated layout. Lookups
   * run in order, so a required id missing from the layout throws here and leaves the fields after
   * it unassigned.
   */
  @UiThread
  public TeamDetailsActivity_ViewBinding(TeamDetailsActivity target, View source) {
    this.target = target;

    target.ivTeamVagueBg = Utils.findRequiredViewAsType(source, R.id.iv_team_vague_bg, "field 'ivTeamVagueBg'", ImageView.class);
    // Reused for each clickable view so one lookup serves both the cast into the activity field
    // and the stored reference used for unbinding.
    View view;
    // The description names both the field and the method, so a missing id reports everything that
    // depends on it.
    view = Utils.findRequiredView(source, R.id.iv_team_title_photo, "field 'ivTeamTitlePhoto' and method 'Onclick'");
    target.ivTeamTitlePhoto = Utils.castView(view, R.id.iv_team_title_photo, "field 'ivTeamTitlePhoto'", BorderRadiusImageView.class);
    ivTeamTitlePhotoView = view;
    // Butter Knife's debouncing listener shares one enabled flag across all such listeners, so a
    // second tap on any bound view arriving before that flag is reset is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same Onclick and passes itself, so the activity must tell
        // them apart by view id.
        target.Onclick(p0);
      }
    });
    target.tvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'tvTeamName'", TextView.class);
    target.teamSlogan = Utils.findRequiredViewAsType(source, R.id.team_slogan, "field 'teamSlogan'", TextView.class);
    target.teamCityCommunity = Utils.findRequiredViewAsType(source, R.id.team_city_community, "field 'teamCityCommunity'", TextView.class);
    target.teamPileLayout = Utils.findRequiredViewAsType(source, R.id.team_pile_layout, "field 'teamPileLayout'", PileLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_team_workers_list, "field 'llTeamWorkersList' and method 'Onclick'");
    target.llTeamWorkersList = Utils.castView(view, R.id.ll_team_workers_list, "field 'llTeamWorkersList'", LinearLayout.class);
    llTeamWorkersListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.ivteamRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_team_right_arrow, "field 'ivteamRightArrow'", ImageView.class);
    target.tvTopicContent = Utils.findRequiredViewAsType(source, R.id.tv_topic_content, "field 'tvTopicContent'", EditText.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", NoScrollRecyclerView.class);
    target.tvJoinCount = Utils.findRequiredViewAsType(source, R.id.tv_join_count, "field 'tvJoinCount'", TextView.class);
    target.rlWhoWantGo = Utils.findRequiredViewAsType(source, R.id.rl_who_want_go, "field 'rlWhoWantGo'", RelativeLayout.class);
    target.nrcTeamIntroPic = Utils.findRequiredViewAsType(source, R.id.nrc_intro_photo, "field 'nrcTeamIntroPic'", NoScrollRecyclerView.class);
    target.tvCallEmpty = Utils.findRequiredViewAsType(source, R.id.tv_call_empty, "field 'tvCallEmpty'", TextView.class);
    target.llEventJoinDetail = Utils.findRequiredViewAsType(source, R.id.ll_event_join_detail, "field 'llEventJoinDetail'", LinearLayout.class);
    // The class argument, not the field or id prefix, decides the checked type; here the view must
    // be a LinearLayout, and a layout change to another type fails at bind time.
    target.rlDynamicItem = Utils.findRequiredViewAsType(source, R.id.rlDynamicItem, "field 'rlDynamicItem'", LinearLayout.class);
    target.nswContent = Utils.findRequiredViewAsType(source, R.id.nsw_content, "field 'nswContent'", HeadZoomScrollView.class);
    target.ivTeamCall = Utils.findRequiredViewAsType(source, R.id.iv_team_call, "field 'ivTeamCall'", ImageView.class);
    target.tvCallCount = Utils.findRequiredViewAsType(source, R.id.tv_call_count, "field 'tvCallCount'", TextView.class);
    target.ivCallTxt = Utils.findRequiredViewAsType(source, R.id.iv_call_txt, "field 'ivCallTxt'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_team_tip, "field 'llTeamTip' and method 'Onclick'");
    target.llTeamTip = Utils.castView(view, R.id.ll_team_tip, "field 'llTeamTip'", LinearLayout.class);
    llTeamTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_team_share_visiting_card, "field 'llTeamShareVisitingCard' and method 'Onclick'");
    target.llTeamShareVisitingCard = Utils.castView(view, R.id.ll_team_share_visiting_card, "field 'llTeamShareVisitingCard'", LinearLayout.class);
    llTeamShareVisitingCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_team_contact, "field 'tvTeamContact' and method 'Onclick'");
    target.tvTeamContact = Utils.castView(view, R.id.tv_team_contact, "field 'tvTeamContact'", TextView.class);
    tvTeamContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // Bound without a cast, so any View subclass at this id is accepted.
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
    target.llWhiteTitle = Utils.findRequiredViewAsType(source, R.id.ll_white_title, "field 'llWhiteTitle'", LinearLayout.class);
    target.ivBackImage = Utils.findRequiredViewAsType(source, R.id.iv_back_image, "field 'ivBackImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back_image, "field 'llBackImage' and method 'Onclick'");
    target.llBackImage = Utils.castView(view, R.id.ll_back_image, "field 'llBackImage'", LinearLayout.class);
    llBackImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.tvTeamName2 = Utils.findRequiredViewAsType(source, R.id.tv_team_name_2, "field 'tvTeamName2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_polish, "field 'tvPolish' and method 'Onclick'");
    target.tvPolish = Utils.castView(view, R.id.tv_polish, "field 'tvPolish'", TextView.class);
    tvPolishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_team_edit, "field 'tvTeamEdit' and method 'Onclick'");
    target.tvTeamEdit = Utils.castView(view, R.id.tv_team_edit, "field 'tvTeamEdit'", TextView.class);
    tvTeamEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_team_polish_remind, "field 'btnTeamPolishRemind' and method 'Onclick'");
    target.btnTeamPolishRemind = Utils.castView(view, R.id.btn_team_polish_remind, "field 'btnTeamPolishRemind'", ImageButton.class);
    btnTeamPolishRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // The id and the field name differ; the description uses the field name, so an error message
    // shows the field, not the id.
    target.rlTeamPolishRemind = Utils.findRequiredViewAsType(source, R.id.ll_team_polish_remind, "field 'rlTeamPolishRemind'", LinearLayout.class);
    target.ivTriangle = Utils.findRequiredViewAsType(source, R.id.iv_triangle, "field 'ivTriangle'", ImageView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    target.tvTeamIntroduceEmpty = Utils.findRequiredViewAsType(source, R.id.tv_team_introduce_empty, "field 'tvTeamIntroduceEmpty'", TextView.class);
    target.tvAllReplyCount = Utils.findRequiredViewAsType(source, R.id.tv_all_reply_count, "field 'tvAllReplyCount'", TextView.class);
    target.topicSort = Utils.findRequiredViewAsType(source, R.id.topic_sort, "field 'topicSort'", TopicSortView.class);
    target.rlReplyCount = Utils.findRequiredViewAsType(source, R.id.rl_reply_count, "field 'rlReplyCount'", RelativeLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", NoScrollRecyclerView.class);
    target.tvNoticeTips = Utils.findRequiredViewAsType(source, R.id.tv_notice_tips, "field 'tvNoticeTips'", TextView.class);
    target.llNoticeTips = Utils.findRequiredViewAsType(source, R.id.ll_notice_tips, "field 'llNoticeTips'", LinearLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", SpinKitView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    // Only the click is bound for this id: no activity field is set, so the description mentions
    // just the method, and the view is reachable only through llTeamLeaveMsgView.
    view = Utils.findRequiredView(source, R.id.ll_team_leave_msg, "method 'Onclick'");
    llTeamLeaveMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the stored reference cleared before the fields are
    // nulled, so a repeated unbind throws at once instead of running again on an already-cleared
    // activity.
    TeamDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each activity field the constructor assigned, so the activity no longer holds the
    // view tree; any new binding added to the constructor needs a matching line here.
    target.ivTeamVagueBg = null;
    target.ivTeamTitlePhoto = null;
    target.tvTeamName = null;
    target.teamSlogan = null;
    target.teamCityCommunity = null;
    target.teamPileLayout = null;
    target.llTeamWorkersList = null;
    target.ivteamRightArrow = null;
    target.tvTopicContent = null;
    target.rvPic = null;
    target.tvJoinCount = null;
    target.rlWhoWantGo = null;
    target.nrcTeamIntroPic = null;
    target.tvCallEmpty = null;
    target.llEventJoinDetail = null;
    target.rlDynamicItem = null;
    target.nswContent = null;
    target.ivTeamCall = null;
    target.tvCallCount = null;
    target.ivCallTxt = null;
    target.llTeamTip = null;
    target.llTeamShareVisitingCard = null;
    target.tvTeamContact = null;
    target.divTabBar = null;
    target.llWhiteTitle = null;
    target.ivBackImage = null;
    target.llBackImage = null;
    target.tvTeamName2 = null;
    target.tvPolish = null;
    target.tvTeamEdit = null;
    target.flTitle = null;
    target.btnTeamPolishRemind = null;
    target.rlTeamPolishRemind = null;
    target.ivTriangle = null;
    target.multiStateView = null;
    target.tvTeamIntroduceEmpty = null;
    target.tvAllReplyCount = null;
    target.topicSort = null;
    target.rlReplyCount = null;
    target.tvEmpty = null;
    target.rvComment = null;
    target.tvNoticeTips = null;
    target.llNoticeTips = null;
    target.indicator = null;
    target.rlLoading = null;

    // Each listener closure captures the activity, so it is detached before the reference is
    // dropped; otherwise the view would keep the activity reachable and a later tap could still
    // call Onclick.
    ivTeamTitlePhotoView.setOnClickListener(null);
    ivTeamTitlePhotoView = null;
    llTeamWorkersListView.setOnClickListener(null);
    llTeamWorkersListView = null;
    llTeamTipView.setOnClickListener(null);
    llTeamTipView = null;
    llTeamShareVisitingCardView.setOnClickListener(null);
    llTeamShareVisitingCardView = null;
    tvTeamContactView.setOnClickListener(null);
    tvTeamContactView = null;
    llBackImageView.setOnClickListener(null);
    llBackImageView = null;
    tvPolishView.setOnClickListener(null);
    tvPolishView = null;
    tvTeamEditView.setOnClickListener(null);
    tvTeamEditView = null;
    btnTeamPolishRemindView.setOnClickListener(null);
    btnTeamPolishRemindView = null;
    llTeamLeaveMsgView.setOnClickListener(null);
    llTeamLeaveMsgView = null;
  }
}
