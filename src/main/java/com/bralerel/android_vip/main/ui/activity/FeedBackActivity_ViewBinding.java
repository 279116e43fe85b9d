/*
 * Connects FeedBackActivity's view fields to the inflated layout and routes clicks on the back and
 * post views to its onClick. The constructor looks up each required view, which fails if an id is
 * missing or has the wrong type, and keeps the two clickable views so unbind can detach their
 * listeners. unbind clears the fields and listeners and may run only once.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View backImageView;

  private View postInvitationView;

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.text_count = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'text_count'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back_image, "field 'ivBack'", LinearLayout.class);
    backImageView = view;
    // DebouncingOnClickListener drops repeated clicks in quick succession, a guard on top of the
    // isFastClick check in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_post_invitation, "field 'tvPostInvitation' and method 'onClick'");
    target.tvPostInvitation = Utils.castView(view, R.id.tv_post_invitation, "field 'tvPostInvitation'", TextView.class);
    postInvitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.text_Edit_count = Utils.findRequiredViewAsType(source, R.id.text_edit_count, "field 'text_Edit_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A null target means unbind already ran; it is cleared before the fields, so a second call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_count = null;
    target.editText = null;
    target.gridView = null;
    target.ivBack = null;
    target.tvPostInvitation = null;
    target.text_Edit_count = null;

    // Each anonymous listener holds the activity, so removing it lets the activity be released.
    backImageView.setOnClickListener(null);
    backImageView = null;
    postInvitationView.setOnClickListener(null);
    postInvitationView = null;
  }
}
