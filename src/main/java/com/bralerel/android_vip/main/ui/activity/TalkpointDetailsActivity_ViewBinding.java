/*
 * Looks up each view of the talk-point details layout by resource ID inside a given root view,
 * stores it in the matching field of the activity, and attaches debounced click listeners that all
 * route into the activity's single Onclick(View) handler. The constructor does every lookup at
 * once, so it must run after the layout has been inflated into source. A missing view, or one of
 * the wrong class, fails construction with an exception. The private view fields keep the
 * clickable views so unbind() can detach their listeners later. unbind() works only once: it nulls
 * the activity's view fields and the listeners, and a second call throws.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.bralerel.android_vip.common.widget.VoteViewLayout;
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;
import com.bralerel.android_vip.common.widget.loadview.SpinKitView;
import com.bralerel.android_vip.common.widget.scrollview.HeadZoomScrollView;
import com.bralerel.android_vip.common.widget.stacklayout.PileLayout2;

public class TalkpointDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind() sets this to null, which is how a repeated
   * unbind is detected.
   */
  private TalkpointDetailsActivity target;

  /**
   * Clickable views are kept apart from the activity's fields so unbind() can remove their
   * listeners; viewTvDiscussBtn below is the only one with no matching activity field.
   */
  private View viewIvPic;

  private View viewBtnVote;

  private View viewTvFollowBtn;

  private View viewLlBackImage;

  private View viewRlMoreWhite;

  private View viewRlFollowList;

  private View viewTvDiscussBtn;

  /**
   * Each required lookup throws IllegalStateException when the ID is absent under source, naming
   * the field or method from its description string. A layout edit that drops or renames an ID
   * therefore fails here, not later as a null field.
   */
  @UiThread
  public TalkpointDetailsActivity_ViewBinding(final TalkpointDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.ivTalkpointBg = Utils.findRequiredViewAsType(source, R.id.iv_talkpoint_bg, "field 'ivTalkpointBg'", ImageView.class);
    // Each clickable view is found once as a plain View and then cast, so the same instance is
    // stored in the activity, remembered for unbind() and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'Onclick'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", BorderRadiusImageView.class);
    viewIvPic = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // double tap calls Onclick once. The handler must tell the source apart by v's ID, since all
    // seven clickable views share it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDiscussNum = Utils.findRequiredViewAsType(source, R.id.tv_discuss_num, "field 'tvDiscussNum'", TextView.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
    target.tvVoteTitle = Utils.findRequiredViewAsType(source, R.id.tv_vote_title, "field 'tvVoteTitle'", TextView.class);
    target.tvVoteNum = Utils.findRequiredViewAsType(source, R.id.tv_vote_num, "field 'tvVoteNum'", TextView.class);
    target.tvVoteTime = Utils.findRequiredViewAsType(source, R.id.tv_vote_time, "field 'tvVoteTime'", TextView.class);
    target.voteView = Utils.findRequiredViewAsType(source, R.id.vote_view, "field 'voteView'", VoteViewLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_vote, "field 'btnVote' and method 'Onclick'");
    target.btnVote = Utils.castView(view, R.id.btn_vote, "field 'btnVote'", TextView.class);
    viewBtnVote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.tvVoteTips = Utils.findRequiredViewAsType(source, R.id.tv_vote_tips, "field 'tvVoteTips'", TextView.class);
    target.llVote = Utils.findRequiredViewAsType(source, R.id.ll_vote, "field 'llVote'", LinearLayout.class);
    // The content view is bound as an EditText, so the element with this ID must be an EditText or
    // a subclass, or the cast check throws.
    target.tvTalkpointContent = Utils.findRequiredViewAsType(source, R.id.tv_talkpoint_content, "field 'tvTalkpointContent'", EditText.class);
    target.tvNoneFollow = Utils.findRequiredViewAsType(source, R.id.tv_none_follow, "field 'tvNoneFollow'", TextView.class);
    target.ivNoneFollow = Utils.findRequiredViewAsType(source, R.id.iv_none_follow, "field 'ivNoneFollow'", ImageView.class);
    target.pileLayout = Utils.findRequiredViewAsType(source, R.id.pile_layout, "field 'pileLayout'", PileLayout2.class);
    target.tvFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'tvFollowCount'", TextView.class);
    target.tvDiscussCount = Utils.findRequiredViewAsType(source, R.id.tv_discuss_count, "field 'tvDiscussCount'", TextView.class);
    target.topicSort = Utils.findRequiredViewAsType(source, R.id.topic_sort, "field 'topicSort'", TopicSortView.class);
    target.rlDiscuss = Utils.findRequiredViewAsType(source, R.id.rl_discuss, "field 'rlDiscuss'", RelativeLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.rvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rvTopic'", NoScrollRecyclerView.class);
    target.tvNoticeTips = Utils.findRequiredViewAsType(source, R.id.tv_notice_tips, "field 'tvNoticeTips'", TextView.class);
    target.llNoticeTips = Utils.findRequiredViewAsType(source, R.id.ll_notice_tips, "field 'llNoticeTips'", LinearLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", SpinKitView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.nswContent = Utils.findRequiredViewAsType(source, R.id.nsw_content, "field 'nswContent'", HeadZoomScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow_btn, "field 'tvFollowBtn' and method 'Onclick'");
    target.tvFollowBtn = Utils.castView(view, R.id.tv_follow_btn, "field 'tvFollowBtn'", TextView.class);
    viewTvFollowBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    // Bound as a plain View with no type check, so any view class in the layout is accepted for
    // this ID.
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
    target.llWhiteTitle = Utils.findRequiredViewAsType(source, R.id.ll_white_title, "field 'llWhiteTitle'", LinearLayout.class);
    target.ivBackImage = Utils.findRequiredViewAsType(source, R.id.iv_back_image, "field 'ivBackImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back_image, "field 'llBackImage' and method 'Onclick'");
    target.llBackImage = Utils.castView(view, R.id.ll_back_image, "field 'llBackImage'", LinearLayout.class);
    viewLlBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.tvEventDetailName = Utils.findRequiredViewAsType(source, R.id.tv_event_detail_name, "field 'tvEventDetailName'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_more_white, "field 'rlMoreWhite' and method 'Onclick'");
    target.rlMoreWhite = Utils.castView(view, R.id.rl_more_white, "field 'rlMoreWhite'", RelativeLayout.class);
    viewRlMoreWhite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_follow_list, "field 'rlFollowList' and method 'Onclick'");
    target.rlFollowList = Utils.castView(view, R.id.rl_follow_list, "field 'rlFollowList'", RelativeLayout.class);
    viewRlFollowList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    // Only a click handler is bound for the discuss button; the activity has no field for it, so
    // this stored reference is the only way unbind() can reach it.
    view = Utils.findRequiredView(source, R.id.tv_discuss_btn, "method 'Onclick'");
    viewTvDiscussBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field cleared before anything is nulled, so a second
    // call stops at the check below instead of running again.
    TalkpointDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view references lets the view tree be released even if the activity
    // object outlives it; the activity must not use these fields after unbinding.
    target.ivTalkpointBg = null;
    target.ivPic = null;
    target.tvTitle = null;
    target.tvDiscussNum = null;
    target.tvFollowNum = null;
    target.tvVoteTitle = null;
    target.tvVoteNum = null;
    target.tvVoteTime = null;
    target.voteView = null;
    target.btnVote = null;
    target.tvVoteTips = null;
    target.llVote = null;
    target.tvTalkpointContent = null;
    target.tvNoneFollow = null;
    target.ivNoneFollow = null;
    target.pileLayout = null;
    target.tvFollowCount = null;
    target.tvDiscussCount = null;
    target.topicSort = null;
    target.rlDiscuss = null;
    target.tvEmpty = null;
    target.rvTopic = null;
    target.tvNoticeTips = null;
    target.llNoticeTips = null;
    target.indicator = null;
    target.rlLoading = null;
    target.llContainer = null;
    target.nswContent = null;
    target.tvFollowBtn = null;
    target.topLayout = null;
    target.divTabBar = null;
    target.llWhiteTitle = null;
    target.ivBackImage = null;
    target.llBackImage = null;
    target.tvEventDetailName = null;
    target.ivMore = null;
    target.rlMoreWhite = null;
    target.rlFollowList = null;
    target.flTitle = null;
    target.multiStateView = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity
    // from the view; every clickable view stored by the constructor is handled here, including the
    // discuss button.
    viewIvPic.setOnClickListener(null);
    viewIvPic = null;
    viewBtnVote.setOnClickListener(null);
    viewBtnVote = null;
    viewTvFollowBtn.setOnClickListener(null);
    viewTvFollowBtn = null;
    viewLlBackImage.setOnClickListener(null);
    viewLlBackImage = null;
    viewRlMoreWhite.setOnClickListener(null);
    viewRlMoreWhite = null;
    viewRlFollowList.setOnClickListener(null);
    viewRlFollowList = null;
    viewTvDiscussBtn.setOnClickListener(null);
    viewTvDiscussBtn = null;
  }
}
