/*
 * Connects MyCommentItemHolder's fields to the views in its row layout and wires their clicks. The
 * constructor looks up each required view by id, checks its type and stores it in the matching
 * holder field. Five of these views also get a debouncing click listener that forwards to
 * holder.onClick, and are kept in private fields. unbind reverses this exactly once: it nulls the
 * holder's fields, removes the five listeners and drops its own references, and a second call
 * throws.
 */
package com.bralerel.android_vip.user.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.BorderRadiusImageView;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;

/**
 * Implements Unbinder so that the owner can release every view reference with one unbind call.
 */
public class MyCommentItemHolder_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind. A null value afterwards marks the bindings as already released.
   */
  private MyCommentItemHolder holder;

  /**
   * The five clickable views are kept here so unbind can still reach them and remove their
   * listeners after the holder fields are nulled.
   */
  private View commentItemImageView;
  private View tvAuthorNameView;
  private View rlReplyView;
  private View rlOriginalView;
  private View rlCommentItemView;

  /**
   * Must run on the UI thread. Every lookup here is required, so the layout must contain all
   * fourteen ids, or the lookup throws an error naming the field.
   */
  @UiThread
  public MyCommentItemHolder_ViewBinding(MyCommentItemHolder holder, View view) {
    this.holder = holder;

    View view1;
    // Lookup and cast are separate steps here, because the untyped view is also kept for listener
    // removal.
    view1 = Utils.findRequiredView(view, R.id.comment_item_image, "field 'commentItemImage' and method 'onClick'");
    holder.commentItemImage = Utils.castView(view1, R.id.comment_item_image, "field 'commentItemImage'", CircleImageView.class);
    commentItemImageView = view1;
    // The listener ignores rapid repeated clicks and captures the holder parameter, so it keeps
    // reaching that holder until unbind removes it.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.tv_author_name, "field 'tvAuthorName' and method 'onClick'");
    holder.tvAuthorName = Utils.castView(view1, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
    tvAuthorNameView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });
    // Views with no click handling are looked up and cast in a single call.
    holder.tvType = Utils.findRequiredViewAsType(view, R.id.tv_type, "field 'tvType'", TextView.class);
    holder.tvCommentDate = Utils.findRequiredViewAsType(view, R.id.tv_comment_date, "field 'tvCommentDate'", TextView.class);
    holder.rlCommentUser = Utils.findRequiredViewAsType(view, R.id.rl_comment_user, "field 'rlCommentUser'", RelativeLayout.class);
    holder.tvFollowText = Utils.findRequiredViewAsType(view, R.id.tv_follow_text, "field 'tvFollowText'", TextView.class);
    view1 = Utils.findRequiredView(view, R.id.rl_reply, "field 'rlReply' and method 'onClick'");
    holder.rlReply = Utils.castView(view1, R.id.rl_reply, "field 'rlReply'", RelativeLayout.class);
    rlReplyView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });
    holder.tvCommentContent = Utils.findRequiredViewAsType(view, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    holder.tvMyComment = Utils.findRequiredViewAsType(view, R.id.tv_my_comment, "field 'tvMyComment'", TextView.class);
    holder.ivOriginalPic = Utils.findRequiredViewAsType(view, R.id.iv_original_pic, "field 'ivOriginalPic'", BorderRadiusImageView.class);
    holder.tvOriginalContent = Utils.findRequiredViewAsType(view, R.id.tv_original_content, "field 'tvOriginalContent'", TextView.class);
    view1 = Utils.findRequiredView(view, R.id.rl_original, "field 'rlOriginal' and method 'onClick'");
    holder.rlOriginal = Utils.castView(view1, R.id.rl_original, "field 'rlOriginal'", RelativeLayout.class);
    rlOriginalView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });
    // fengefu is typed as plain View, so no cast is needed.
    holder.fengefu = Utils.findRequiredView(view, R.id.fengefu, "field 'fengefu'");
    view1 = Utils.findRequiredView(view, R.id.rl_comment_item, "field 'rlCommentItem' and method 'onClick'");
    holder.rlCommentItem = Utils.castView(view1, R.id.rl_comment_item, "field 'rlCommentItem'", LinearLayout.class);
    rlCommentItemView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the holder's fields be nulled after the field reference is already
    // cleared.
    MyCommentItemHolder holder = this.holder;
    // Guards against a second unbind on the same binding.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.commentItemImage = null;
    holder.tvAuthorName = null;
    holder.tvType = null;
    holder.tvCommentDate = null;
    holder.rlCommentUser = null;
    holder.tvFollowText = null;
    holder.rlReply = null;
    holder.tvCommentContent = null;
    holder.tvMyComment = null;
    holder.ivOriginalPic = null;
    holder.tvOriginalContent = null;
    holder.rlOriginal = null;
    holder.fengefu = null;
    holder.rlCommentItem = null;

    // Removing the listeners means the views no longer reference the holder through them.
    commentItemImageView.setOnClickListener(null);
    commentItemImageView = null;
    tvAuthorNameView.setOnClickListener(null);
    tvAuthorNameView = null;
    rlReplyView.setOnClickListener(null);
    rlReplyView = null;
    rlOriginalView.setOnClickListener(null);
    rlOriginalView = null;
    rlCommentItemView.setOnClickListener(null);
    rlCommentItemView = null;
  }
}
