/*
 * Attaches FollowActivity's annotated fields to views found in the inflated layout and sends
 * back-button clicks to its onClick. The constructor finds each required view, checks its type and
 * assigns it, keeping the back view so unbind can later remove its click listener. unbind clears
 * the fields and that listener and is allowed only once.
 */
package com.bralerel.android_vip.member.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.krecyclerview.LoadMoreRecyclerView;

/**
 * Keeps a reference to the activity until unbind clears it; a null target marks the binding as
 * released.
 */
public class FollowActivity_ViewBinding implements Unbinder {
  private FollowActivity target;

  private View viewIvBackImage;

  @UiThread
  public FollowActivity_ViewBinding(final FollowActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes construction fail, naming the field in the
    // message.
    target.myRvFollower = Utils.findRequiredViewAsType(source, R.id.my_rv_follower, "field 'myRvFollower'", LoadMoreRecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    viewIvBackImage = view;
    // The back button's clicks are debounced before onClick runs, so rapid repeat taps are
    // filtered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowActivity target = this.target;
    // Guards against double release: the first unbind nulls target, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRvFollower = null;
    target.multiStateView = null;
    target.ivBackImage = null;
    target.titleName = null;
    target.divTabBar = null;

    // The listener is removed from the saved view because the field it came from has just been
    // nulled.
    viewIvBackImage.setOnClickListener(null);
    viewIvBackImage = null;
  }
}
