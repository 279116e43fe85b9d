/*
 * Binds MessageCenterActivity2's list, title-bar views and back view from the source view with
 * Butter Knife's Utils helpers. Clicks on the back view go through a debounced listener to
 * target.onClick. unbind nulls every bound field, removes that listener, and throws if it is
 * called a second time.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;

public class MessageCenterActivity2_ViewBinding implements Unbinder {
  private MessageCenterActivity2 target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View backImageView;

  @UiThread
  public MessageCenterActivity2_ViewBinding(final MessageCenterActivity2 target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // This is the only view here that gets a click listener, and findRequiredView throws if the
    // layout lacks it.
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterActivity2 target = this.target;
    // The binding becomes unusable after the first unbind, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivBackImage = null;
    target.titleName = null;
    target.tvRightTitle = null;
    target.divTabBar = null;

    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
