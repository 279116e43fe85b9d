/*
 * Binds the invitation-posting screen's views into the fields of PostInvitationActivity and sends
 * clicks from four of them to its one onClick method. The constructor finds each view by id in the
 * source view and casts it to the field's type. For each clickable view it also keeps a private
 * reference, so unbind can still reach that view after it has nulled the activity's fields. unbind
 * may run only once; afterwards the activity's view fields are null and the four views no longer
 * forward clicks.
 */
package com.bralerel.android_vip.member.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;

public class PostInvitationActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private PostInvitationActivity target;

  /**
   * Kept apart from target.ivBackImage so unbind can still remove this listener after it has
   * nulled the target's fields.
   */
  private View viewBackImage;

  private View viewPostInvitation;

  private View viewPostTalkPointTitleClose;

  private View viewPostTalkPointTitle;

  @UiThread
  public PostInvitationActivity_ViewBinding(final PostInvitationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and its message names the
    // field and method given in the description string. castView throws in the same way if the
    // view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    viewBackImage = view;
    // Every clickable view forwards to the same target.onClick, which has to tell them apart by
    // view id. Butter Knife's debouncing listener drops repeat clicks that arrive before it
    // re-enables clicking on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views are found and cast in one step and get no listener.
    target.tvAllGroupShow = Utils.findRequiredViewAsType(source, R.id.tv_all_group_show, "field 'tvAllGroupShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_post_invitation, "field 'tvPostInvitation' and method 'onClick'");
    target.tvPostInvitation = Utils.castView(view, R.id.tv_post_invitation, "field 'tvPostInvitation'", TextView.class);
    viewPostInvitation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.textEditCount = Utils.findRequiredViewAsType(source, R.id.text_edit_count, "field 'textEditCount'", TextView.class);
    target.textCount = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'textCount'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
    target.tvEventTitle = Utils.findRequiredViewAsType(source, R.id.tv_event_title, "field 'tvEventTitle'", TextView.class);
    target.rlEventUrl = Utils.findRequiredViewAsType(source, R.id.rl_event_item, "field 'rlEventUrl'", RelativeLayout.class);
    target.llPostTopic = Utils.findRequiredViewAsType(source, R.id.ll_post_topic, "field 'llPostTopic'", LinearLayout.class);
    target.tvPostTalkPointTitle = Utils.findRequiredViewAsType(source, R.id.tv_post_talk_point_title, "field 'tvPostTalkPointTitle'", TextView.class);
    // The close icon and the title row each forward clicks. Because their ids differ, onClick can
    // handle them separately.
    view = Utils.findRequiredView(source, R.id.iv_post_talk_point_title_close, "field 'ivPostTalkPointTitleClose' and method 'onClick'");
    target.ivPostTalkPointTitleClose = Utils.castView(view, R.id.iv_post_talk_point_title_close, "field 'ivPostTalkPointTitleClose'", ImageView.class);
    viewPostTalkPointTitleClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_post_talk_point_title, "field 'rlPostTalkPointTitle' and method 'onClick'");
    target.rlPostTalkPointTitle = Utils.castView(view, R.id.rl_post_talk_point_title, "field 'rlPostTalkPointTitle'", RelativeLayout.class);
    viewPostTalkPointTitle = view;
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
    PostInvitationActivity target = this.target;
    // A second unbind call hits this check and throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the view tree. Any later use of
    // them through the activity throws a NullPointerException.
    target.ivBackImage = null;
    target.tvAllGroupShow = null;
    target.tvPostInvitation = null;
    target.editText = null;
    target.textEditCount = null;
    target.textCount = null;
    target.gridView = null;
    target.tvEventTitle = null;
    target.rlEventUrl = null;
    target.llPostTopic = null;
    target.tvPostTalkPointTitle = null;
    target.ivPostTalkPointTitleClose = null;
    target.rlPostTalkPointTitle = null;

    // Removing the listeners stops these views from calling into the activity once it is unbound.
    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
    viewPostInvitation.setOnClickListener(null);
    viewPostInvitation = null;
    viewPostTalkPointTitleClose.setOnClickListener(null);
    viewPostTalkPointTitleClose = null;
    viewPostTalkPointTitle.setOnClickListener(null);
    viewPostTalkPointTitle = null;
  }
}
