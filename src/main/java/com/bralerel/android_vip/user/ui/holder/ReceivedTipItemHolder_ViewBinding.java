/*
 * Connects ReceivedTipItemHolder's annotated fields to views under the row's root view, attaches
 * click handling, and undoes both on unbind. The constructor finds each required view by id and
 * casts it to the field's type. It gives the avatar, the author name and the whole row a
 * debouncing listener that calls target.onClick. Those three views are also stored here, so unbind
 * can detach their listeners after it has nulled the holder's fields.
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

public class ReceivedTipItemHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as already cleared.
   */
  private ReceivedTipItemHolder target;

  /**
   * Kept apart from the holder's field so its listener can still be removed after the holder's
   * fields are nulled.
   */
  private View viewCommentItemImage;

  private View viewAuthorName;

  private View viewCommentItem;

  /**
   * Runs on the UI thread. A missing id or a view of the wrong class throws at once, and the
   * quoted description names the field and method in the message.
   */
  @UiThread
  public ReceivedTipItemHolder_ViewBinding(final ReceivedTipItemHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.comment_item_image, "field 'commentItemImage' and method 'onClick'");
    target.commentItemImage = Utils.castView(view, R.id.comment_item_image, "field 'commentItemImage'", CircleImageView.class);
    viewCommentItemImage = view;
    // Butterknife's debouncing listener ignores a rapid repeat click, so a double tap reaches
    // target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_author_name, "field 'tvAuthorName' and method 'onClick'");
    target.tvAuthorName = Utils.castView(view, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
    viewAuthorName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvCommentDate = Utils.findRequiredViewAsType(source, R.id.tv_comment_date, "field 'tvCommentDate'", TextView.class);
    target.rlCommentUser = Utils.findRequiredViewAsType(source, R.id.rl_comment_user, "field 'rlCommentUser'", RelativeLayout.class);
    target.tvFollowText = Utils.findRequiredViewAsType(source, R.id.tv_follow_text, "field 'tvFollowText'", TextView.class);
    target.rlReply = Utils.findRequiredViewAsType(source, R.id.rl_reply, "field 'rlReply'", RelativeLayout.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    target.tvMyComment = Utils.findRequiredViewAsType(source, R.id.tv_my_comment, "field 'tvMyComment'", TextView.class);
    target.ivOriginalPic = Utils.findRequiredViewAsType(source, R.id.iv_original_pic, "field 'ivOriginalPic'", BorderRadiusImageView.class);
    target.tvOriginalContent = Utils.findRequiredViewAsType(source, R.id.tv_original_content, "field 'tvOriginalContent'", TextView.class);
    target.rlOriginal = Utils.findRequiredViewAsType(source, R.id.rl_original, "field 'rlOriginal'", RelativeLayout.class);
    // fengefu is bound as a plain View, so no cast step is needed.
    target.fengefu = Utils.findRequiredView(source, R.id.fengefu, "field 'fengefu'");
    view = Utils.findRequiredView(source, R.id.rl_comment_item, "field 'rlCommentItem' and method 'onClick'");
    target.rlCommentItem = Utils.castView(view, R.id.rl_comment_item, "field 'rlCommentItem'", LinearLayout.class);
    viewCommentItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Can succeed only once; a second call throws. Holder fields are nulled first, then the
   * listeners are detached from the saved views so they no longer reference the holder.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReceivedTipItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentItemImage = null;
    target.tvAuthorName = null;
    target.tvType = null;
    target.tvCommentDate = null;
    target.rlCommentUser = null;
    target.tvFollowText = null;
    target.rlReply = null;
    target.tvCommentContent = null;
    target.tvMyComment = null;
    target.ivOriginalPic = null;
    target.tvOriginalContent = null;
    target.rlOriginal = null;
    target.fengefu = null;
    target.rlCommentItem = null;

    viewCommentItemImage.setOnClickListener(null);
    viewCommentItemImage = null;
    viewAuthorName.setOnClickListener(null);
    viewAuthorName = null;
    viewCommentItem.setOnClickListener(null);
    viewCommentItem = null;
  }
}
