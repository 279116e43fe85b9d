/*
 * Binds the topic-detail screen's views to fields of a TopicDetailActivity and wires its clickable
 * areas to the activity's onClick. The constructor finds each view by id in the source hierarchy,
 * casts it to the field's type and stores it. For each clickable view it also keeps a private
 * reference in this class and installs a debouncing listener. Every listener calls the same
 * target.onClick(v), so the activity must tell them apart by the view it receives. unbind() undoes
 * everything in a fixed order: it clears the target reference, then the activity's fields, then
 * the nine listeners. A second call throws.
 */
package com.bralerel.android_vip.member.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;
import com.bralerel.android_vip.common.widget.loadview.SpinKitView;
import com.bralerel.android_vip.common.widget.richeditor.AtRichEditor;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.common.widget.textview.LevelTextView;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); this is the state unbind() checks to reject a
   * repeated call.
   */
  private TopicDetailActivity target;

  /**
   * This field and the eight below hold the clickable views a second time, apart from the
   * activity's fields. That lets unbind() detach each listener after the target fields are already
   * null.
   */
  private View viewRlFollow;

  private View viewRlUser;

  private View viewLlEventItem;

  private View viewIvBackImage;

  private View viewRlMore;

  private View viewAboveView;

  private View viewRlSubmit;

  private View viewTopicRlTip;

  private View viewRlComment;

  /**
   * Must run on the UI thread. If any id is missing, or a view is not of the expected class, an
   * exception naming the field is thrown partway through. In that case some target fields may
   * already be set and no Unbinder is returned.
   */
  @UiThread
  public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
    this.target = target;

    View view;
    // Plain lookups pair an id with a field type. For example, iv_user_pic must resolve to a
    // CircleImageView, or the cast fails.
    target.ivUserPic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'ivUserPic'", CircleImageView.class);
    target.topicFlContent = Utils.findRequiredViewAsType(source, R.id.topic_fl_content, "field 'topicFlContent'", CoordinatorLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvLv = Utils.findRequiredViewAsType(source, R.id.tv_lv, "field 'tvLv'", LevelTextView.class);
    target.tvTalentNeighbor = Utils.findRequiredViewAsType(source, R.id.tv_talent_neighbor, "field 'tvTalentNeighbor'", TextView.class);
    target.tvCmtName = Utils.findRequiredViewAsType(source, R.id.tv_cmt_name, "field 'tvCmtName'", TextView.class);
    target.tvslogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'tvslogan'", TextView.class);
    target.tvFollowText = Utils.findRequiredViewAsType(source, R.id.tv_follow_text, "field 'tvFollowText'", TextView.class);
    target.titleIndicator = Utils.findRequiredViewAsType(source, R.id.title_indicator, "field 'titleIndicator'", SpinKitView.class);
    // Clickable views use a two-step pattern: find the untyped view, cast it into the activity
    // field, keep the raw view here, then attach the listener.
    view = Utils.findRequiredView(source, R.id.rl_follow, "field 'rlFollow' and method 'onClick'");
    target.rlFollow = Utils.castView(view, R.id.rl_follow, "field 'rlFollow'", RelativeLayout.class);
    viewRlFollow = view;
    // The debouncing listener ignores further clicks that arrive while one is still being handled.
    // This keeps a fast double tap from, for example, toggling follow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user, "field 'rlUser' and method 'onClick'");
    target.rlUser = Utils.castView(view, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
    viewRlUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The topic content is bound as an EditText, so the layout must declare an EditText (or a
    // subclass) under tv_topic_content.
    target.tvTopicContent = Utils.findRequiredViewAsType(source, R.id.tv_topic_content, "field 'tvTopicContent'", EditText.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", NoScrollRecyclerView.class);
    target.tvEventTitle = Utils.findRequiredViewAsType(source, R.id.tv_event_title, "field 'tvEventTitle'", TextView.class);
    // The id rl_event_item is stored in the field llEventItem, typed as RelativeLayout. The cast
    // uses the id, not the field name, so the layout element must be a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_event_item, "field 'llEventItem' and method 'onClick'");
    target.llEventItem = Utils.castView(view, R.id.rl_event_item, "field 'llEventItem'", RelativeLayout.class);
    viewLlEventItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The block below binds the tip, comment-list, loading and scroll views. None of them gets a
    // listener here.
    target.tvTopicDate = Utils.findRequiredViewAsType(source, R.id.tv_topic_date, "field 'tvTopicDate'", TextView.class);
    target.tvTipCount = Utils.findRequiredViewAsType(source, R.id.tv_tip_count, "field 'tvTipCount'", TextView.class);
    target.tvTipCountList = Utils.findRequiredViewAsType(source, R.id.tv_tip_count_list, "field 'tvTipCountList'", TextView.class);
    target.gridTipIcon = Utils.findRequiredViewAsType(source, R.id.grid_tip_icon, "field 'gridTipIcon'", NoScrollRecyclerView.class);
    target.tvTipEmpty = Utils.findRequiredViewAsType(source, R.id.tv_tip_empty, "field 'tvTipEmpty'", TextView.class);
    target.llTipContainer = Utils.findRequiredViewAsType(source, R.id.ll_tip_container, "field 'llTipContainer'", LinearLayout.class);
    target.rlContent1 = Utils.findRequiredViewAsType(source, R.id.rl_content_1, "field 'rlContent1'", LinearLayout.class);
    target.tvAllReplyCount = Utils.findRequiredViewAsType(source, R.id.tv_all_reply_count, "field 'tvAllReplyCount'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", NoScrollRecyclerView.class);
    target.tvNoticeTips = Utils.findRequiredViewAsType(source, R.id.tv_notice_tips, "field 'tvNoticeTips'", TextView.class);
    target.llNoticeTips = Utils.findRequiredViewAsType(source, R.id.ll_notice_tips, "field 'llNoticeTips'", LinearLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", SpinKitView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.rlDynamicItem = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_item, "field 'rlDynamicItem'", LinearLayout.class);
    target.nswContent = Utils.findRequiredViewAsType(source, R.id.nsw_content, "field 'nswContent'", NestedScrollView.class);
    // The back control is cast to LinearLayout, so the activity receives a container view, not an
    // image view.
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    viewIvBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_more, "field 'rlMore' and method 'onClick'");
    target.rlMore = Utils.castView(view, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    viewRlMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // divTabBar uses findRequiredView without a cast, so any View type under div_tab_bar is
    // accepted.
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
    // aboveView is also left uncast and is assigned to both the target field and the tracking
    // field. Its clicks go to the same onClick as the others.
    view = Utils.findRequiredView(source, R.id.above_view, "field 'aboveView' and method 'onClick'");
    target.aboveView = view;
    viewAboveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_submit, "field 'rlSubmit' and method 'onClick'");
    target.rlSubmit = Utils.castView(view, R.id.rl_submit, "field 'rlSubmit'", RelativeLayout.class);
    viewRlSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The comment input must be an AtRichEditor; rl_submit, bound just above, is a separate
    // clickable view.
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", AtRichEditor.class);
    target.rlFrame1 = Utils.findRequiredViewAsType(source, R.id.rl_frame1, "field 'rlFrame1'", RelativeLayout.class);
    target.tvReplyCount = Utils.findRequiredViewAsType(source, R.id.tv_reply_count, "field 'tvReplyCount'", TextView.class);
    target.topicIvTip = Utils.findRequiredViewAsType(source, R.id.topic_iv_tip, "field 'topicIvTip'", ImageView.class);
    // topic_rl_tip is cast to LinearLayout. Its child icon topic_iv_tip, bound just above, is an
    // ImageView with no listener of its own.
    view = Utils.findRequiredView(source, R.id.topic_rl_tip, "field 'topicRlTip' and method 'onClick'");
    target.topicRlTip = Utils.castView(view, R.id.topic_rl_tip, "field 'topicRlTip'", LinearLayout.class);
    viewTopicRlTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_comment is the last clickable view; the remaining lookups below are display-only.
    view = Utils.findRequiredView(source, R.id.rl_comment, "field 'rlComment' and method 'onClick'");
    target.rlComment = Utils.castView(view, R.id.rl_comment, "field 'rlComment'", LinearLayout.class);
    viewRlComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These final three lookups are also required, so a layout without rl_frame2,
    // topicdetail_content or iv_source_logo fails binding after all nine listeners are already
    // installed.
    target.rlFrame2 = Utils.findRequiredViewAsType(source, R.id.rl_frame2, "field 'rlFrame2'", LinearLayout.class);
    target.topicdetailContent = Utils.findRequiredViewAsType(source, R.id.topicdetail_content, "field 'topicdetailContent'", RelativeLayout.class);
    target.ivSourceLogo = Utils.findRequiredViewAsType(source, R.id.iv_source_logo, "field 'ivSourceLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailActivity target = this.target;
    // The target is read into a local before this.target is nulled, which lets the rest of the
    // method clear its fields. A second call finds null and throws instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the view hierarchy be released while the activity object is
    // still referenced. Using a field after unbind() gives a NullPointerException.
    target.ivUserPic = null;
    target.topicFlContent = null;
    target.tvUserName = null;
    target.tvLv = null;
    target.tvTalentNeighbor = null;
    target.tvCmtName = null;
    target.tvslogan = null;
    target.tvFollowText = null;
    target.titleIndicator = null;
    target.rlFollow = null;
    target.rlUser = null;
    target.tvTopicContent = null;
    target.rvPic = null;
    target.tvEventTitle = null;
    target.llEventItem = null;
    target.tvTopicDate = null;
    target.tvTipCount = null;
    target.tvTipCountList = null;
    target.gridTipIcon = null;
    target.tvTipEmpty = null;
    target.llTipContainer = null;
    target.rlContent1 = null;
    target.tvAllReplyCount = null;
    target.tvEmpty = null;
    target.rvComment = null;
    target.tvNoticeTips = null;
    target.llNoticeTips = null;
    target.indicator = null;
    target.rlLoading = null;
    target.rlDynamicItem = null;
    target.nswContent = null;
    target.ivBackImage = null;
    target.tvTitleName = null;
    target.rlMore = null;
    target.divTabBar = null;
    target.aboveView = null;
    target.rlSubmit = null;
    target.etComment = null;
    target.rlFrame1 = null;
    target.tvReplyCount = null;
    target.topicIvTip = null;
    target.topicRlTip = null;
    target.rlComment = null;
    target.rlFrame2 = null;
    target.topicdetailContent = null;
    target.ivSourceLogo = null;

    // Each of the nine tracked views has its listener removed before the reference is dropped. The
    // views could still be in use elsewhere, and clicks reaching them after unbind would otherwise
    // call onClick on an activity whose fields are now null.
    viewRlFollow.setOnClickListener(null);
    viewRlFollow = null;
    viewRlUser.setOnClickListener(null);
    viewRlUser = null;
    viewLlEventItem.setOnClickListener(null);
    viewLlEventItem = null;
    viewIvBackImage.setOnClickListener(null);
    viewIvBackImage = null;
    viewRlMore.setOnClickListener(null);
    viewRlMore = null;
    viewAboveView.setOnClickListener(null);
    viewAboveView = null;
    viewRlSubmit.setOnClickListener(null);
    viewRlSubmit = null;
    viewTopicRlTip.setOnClickListener(null);
    viewTopicRlTip = null;
    viewRlComment.setOnClickListener(null);
    viewRlComment = null;
  }
}
