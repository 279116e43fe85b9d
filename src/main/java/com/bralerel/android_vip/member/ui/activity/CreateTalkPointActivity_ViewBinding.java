/*
 * Binds the talk-point editor's views from a root view into the activity's fields and routes their
 * taps to the activity. The constructor looks up each id in source and stores it on the target.
 * Most clickable views get a debounced listener that calls target.onClick, and those views are
 * also kept in this object's own fields. unbind then clears the activity's fields and removes
 * those listeners, and it can run only once per binding.
 */
package com.bralerel.android_vip.member.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.BorderRadiusImageView;

/**
 * Holds the activity from construction until unbind. Each View field below keeps a view whose
 * click listener was set here, so unbind can still remove that listener after the activity's
 * fields are nulled.
 */
public class CreateTalkPointActivity_ViewBinding implements Unbinder {
  private CreateTalkPointActivity target;

  private View viewIvBackImage;

  private View viewTvPostTalkPoint;

  private View viewLlAddTalkPointCover;

  private View viewEditTalkPointTitle;

  private View viewEditTalkPointContent;

  private View viewLlVoteOptionBarClear;

  private View viewRlVote;

  private View viewIvTalkPointPic;

  private View viewRelativeLayoutClick;

  /**
   * Kept only for its listener, because the initiate-vote row has no matching field on the
   * activity.
   */
  private View viewLlInitiateVote;

  @UiThread
  public CreateTalkPointActivity_ViewBinding(final CreateTalkPointActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, using this description in the
    // message, so the layout must contain every id bound here. castView then checks that the view
    // is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    viewIvBackImage = view;
    // Every listened view forwards to the same target.onClick, which has to branch on the view id.
    // The debouncing wrapper ignores a rapid repeat click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_post_talk_point, "field 'tvPostTalkPoint' and method 'onClick'");
    target.tvPostTalkPoint = Utils.castView(view, R.id.tv_post_talk_point, "field 'tvPostTalkPoint'", TextView.class);
    viewTvPostTalkPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_talk_point_cover, "field 'llAddTalkPointCover' and method 'onClick'");
    target.llAddTalkPointCover = Utils.castView(view, R.id.ll_add_talk_point_cover, "field 'llAddTalkPointCover'", LinearLayout.class);
    viewLlAddTalkPointCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both text fields get click listeners too, so a tap on either also reaches target.onClick.
    view = Utils.findRequiredView(source, R.id.edit_talk_point_title, "field 'editTalkPointTitle' and method 'onClick'");
    target.editTalkPointTitle = Utils.castView(view, R.id.edit_talk_point_title, "field 'editTalkPointTitle'", EditText.class);
    viewEditTalkPointTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_talk_point_content, "field 'editTalkPointContent' and method 'onClick'");
    target.editTalkPointContent = Utils.castView(view, R.id.edit_talk_point_content, "field 'editTalkPointContent'", EditText.class);
    viewEditTalkPointContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two views are bound without listeners. findRequiredViewAsType does the lookup and the
    // type check in one call.
    target.tvInitiateVote = Utils.findRequiredViewAsType(source, R.id.tv_initiate_vote, "field 'tvInitiateVote'", TextView.class);
    target.tvVoteTitle = Utils.findRequiredViewAsType(source, R.id.tv_vote_title, "field 'tvVoteTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_vote_option_bar_clear, "field 'llVoteOptionBarClear' and method 'onClick'");
    target.llVoteOptionBarClear = Utils.castView(view, R.id.ll_vote_option_bar_clear, "field 'llVoteOptionBarClear'", LinearLayout.class);
    viewLlVoteOptionBarClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vote, "field 'rlVote' and method 'onClick'");
    target.rlVote = Utils.castView(view, R.id.rl_vote, "field 'rlVote'", RelativeLayout.class);
    viewRlVote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_talk_point_pic, "field 'ivTalkPointPic' and method 'onClick'");
    target.ivTalkPointPic = Utils.castView(view, R.id.iv_talk_point_pic, "field 'ivTalkPointPic'", BorderRadiusImageView.class);
    viewIvTalkPointPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeLayout_click, "field 'relativeLayoutClick' and method 'onClick'");
    target.relativeLayoutClick = Utils.castView(view, R.id.relativeLayout_click, "field 'relativeLayoutClick'", RelativeLayout.class);
    viewRelativeLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.rlBottomVote = Utils.findRequiredViewAsType(source, R.id.rl_bottom_vote, "field 'rlBottomVote'", RelativeLayout.class);
    target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", CoordinatorLayout.class);
    // The divider is bound as a plain View, so no cast is made.
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
    target.nsvContent = Utils.findRequiredViewAsType(source, R.id.nsv_content, "field 'nsvContent'", ScrollView.class);
    // Only a listener is attached here. No activity field is assigned, so viewLlInitiateVote is
    // the sole reference to this row.
    view = Utils.findRequiredView(source, R.id.ll_initiate_vote, "method 'onClick'");
    viewLlInitiateVote = view;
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
    // this.target is cleared before anything else, so a second unbind call hits the exception
    // instead of running again.
    CreateTalkPointActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field assigned in the constructor, so the activity holds no bound views
    // afterwards.
    target.ivBackImage = null;
    target.tvPostTalkPoint = null;
    target.llAddTalkPointCover = null;
    target.editTalkPointTitle = null;
    target.editTalkPointContent = null;
    target.tvInitiateVote = null;
    target.tvVoteTitle = null;
    target.llVoteOptionBarClear = null;
    target.rlVote = null;
    target.ivTalkPointPic = null;
    target.relativeLayoutClick = null;
    target.ivPic = null;
    target.rlBottomVote = null;
    target.clTop = null;
    target.divTabBar = null;
    target.nsvContent = null;

    // Removing each kept view's listener stops it from calling into the activity, and then the
    // reference is dropped.
    viewIvBackImage.setOnClickListener(null);
    viewIvBackImage = null;
    viewTvPostTalkPoint.setOnClickListener(null);
    viewTvPostTalkPoint = null;
    viewLlAddTalkPointCover.setOnClickListener(null);
    viewLlAddTalkPointCover = null;
    viewEditTalkPointTitle.setOnClickListener(null);
    viewEditTalkPointTitle = null;
    viewEditTalkPointContent.setOnClickListener(null);
    viewEditTalkPointContent = null;
    viewLlVoteOptionBarClear.setOnClickListener(null);
    viewLlVoteOptionBarClear = null;
    viewRlVote.setOnClickListener(null);
    viewRlVote = null;
    viewIvTalkPointPic.setOnClickListener(null);
    viewIvTalkPointPic = null;
    viewRelativeLayoutClick.setOnClickListener(null);
    viewRelativeLayoutClick = null;
    viewLlInitiateVote.setOnClickListener(null);
    viewLlInitiateVote = null;
  }
}
