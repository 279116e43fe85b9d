/*
 * Connects UserDynamicItemHolder's annotated fields to views in the row layout and routes their
 * clicks. The constructor finds each required id in source and casts it to the field's type;
 * Butter Knife's Utils throws if an id is missing or has the wrong type. The six views bound to
 * onClick each get a DebouncingOnClickListener that forwards to target.onClick. They are also kept
 * in fields so unbind can detach those listeners later. unbind clears everything and may run only
 * once.
 */
package com.bralerel.android_vip.member.ui.holder;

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
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.common.widget.textview.ExpandableTextView;
import com.bralerel.android_vip.common.widget.textview.LevelTextView;

public class UserDynamicItemHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It becomes null in unbind, which is how a repeated unbind is detected.
   */
  private UserDynamicItemHolder target;

  /**
   * The six click views are kept only so unbind can remove their listeners.
   */
  private View avatarView;

  private View followView;

  private View commentView;

  private View eventItemView;

  private View authorNameView;

  private View tipView;

  @UiThread
  public UserDynamicItemHolder_ViewBinding(final UserDynamicItemHolder target, View source) {
    this.target = target;

    View view;
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", LinearLayout.class);
    // For clickable views, the lookup and the cast are separate steps. The description names both
    // the field and the method, so the failure message shows both uses.
    view = Utils.findRequiredView(source, R.id.rl_event_item, "field 'llEventItem' and method 'onClick'");
    target.llEventItem = Utils.castView(view, R.id.rl_event_item, "field 'llEventItem'", RelativeLayout.class);
    eventItemView = view;
    // Butter Knife's DebouncingOnClickListener suppresses a rapid repeat click before calling
    // target.onClick, which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEventTitle = Utils.findRequiredViewAsType(source, R.id.tv_event_title, "field 'tvEventTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dynamic_item_image, "field 'dynamicItemImage' and method 'onClick'");
    target.dynamicItemImage = Utils.castView(view, R.id.dynamic_item_image, "field 'dynamicItemImage'", CircleImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_author_name, "field 'tvAuthorName' and method 'onClick'");
    target.tvAuthorName = Utils.castView(view, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
    authorNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLv = Utils.findRequiredViewAsType(source, R.id.tv_lv, "field 'tvLv'", LevelTextView.class);
    target.tvTalentNeighbor = Utils.findRequiredViewAsType(source, R.id.tv_talent_neighbor, "field 'tvTalentNeighbor'", TextView.class);
    target.tvCmtName = Utils.findRequiredViewAsType(source, R.id.tv_cmt_name, "field 'tvCmtName'", TextView.class);
    target.tvTopicDate = Utils.findRequiredViewAsType(source, R.id.tv_topic_date, "field 'tvTopicDate'", TextView.class);
    target.rlUser = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
    target.tvTopicContent = Utils.findRequiredViewAsType(source, R.id.tv_topic_content, "field 'tvTopicContent'", ExpandableTextView.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", NoScrollRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_tip, "field 'rlTip' and method 'onClick'");
    target.rlTip = Utils.castView(view, R.id.rl_tip, "field 'rlTip'", RelativeLayout.class);
    tipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comment, "field 'rlComment' and method 'onClick'");
    target.rlComment = Utils.castView(view, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTipCount = Utils.findRequiredViewAsType(source, R.id.tv_tip_count, "field 'tvTipCount'", TextView.class);
    target.tvReplyCount = Utils.findRequiredViewAsType(source, R.id.tv_reply_count, "field 'tvReplyCount'", TextView.class);
    target.rlDynamicItem = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_item, "field 'rlDynamicItem'", LinearLayout.class);
    target.iv_tip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'iv_tip'", ImageView.class);
    // Kept as a plain View, so no cast is needed.
    target.fengefu = Utils.findRequiredView(source, R.id.fengefu, "field 'fengefu'");
    target.tvslogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'tvslogan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_follow, "field 'rlFollow' and method 'onClick'");
    target.rlFollow = Utils.castView(view, R.id.rl_follow, "field 'rlFollow'", RelativeLayout.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_follow_text = Utils.findRequiredViewAsType(source, R.id.tv_follow_text, "field 'tv_follow_text'", TextView.class);
    target.ivSourceLogo = Utils.findRequiredViewAsType(source, R.id.iv_source_logo, "field 'ivSourceLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDynamicItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_content = null;
    target.llEventItem = null;
    target.tvEventTitle = null;
    target.dynamicItemImage = null;
    target.tvAuthorName = null;
    target.tvLv = null;
    target.tvTalentNeighbor = null;
    target.tvCmtName = null;
    target.tvTopicDate = null;
    target.rlUser = null;
    target.tvTopicContent = null;
    target.rvPic = null;
    target.rlTip = null;
    target.rlComment = null;
    target.tvTipCount = null;
    target.tvReplyCount = null;
    target.rlDynamicItem = null;
    target.iv_tip = null;
    target.fengefu = null;
    target.tvslogan = null;
    target.rlFollow = null;
    target.tv_follow_text = null;
    target.ivSourceLogo = null;

    // Detaching each listener drops the anonymous listener's reference to the holder before the
    // view field is cleared.
    eventItemView.setOnClickListener(null);
    eventItemView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    authorNameView.setOnClickListener(null);
    authorNameView = null;
    tipView.setOnClickListener(null);
    tipView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    followView.setOnClickListener(null);
    followView = null;
  }
}
