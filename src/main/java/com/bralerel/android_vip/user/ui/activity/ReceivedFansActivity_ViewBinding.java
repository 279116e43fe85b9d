/*
 * Binds ReceivedFansActivity's annotated fields to views found by id under the given root view,
 * and routes taps on the back button to the activity's onClick. unbind undoes this once, nulling
 * the fields and detaching the listener.
 */
package com.bralerel.android_vip.user.ui.activity;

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

public class ReceivedFansActivity_ViewBinding implements Unbinder {
  private ReceivedFansActivity target;

  /**
   * Kept so that unbind can remove the click listener after the activity's ivBackImage field has
   * been nulled.
   */
  private View backImageView;

  @UiThread
  public ReceivedFansActivity_ViewBinding(final ReceivedFansActivity target, View source) {
    this.target = target;

    View view;
    target.myRvFollower = Utils.findRequiredViewAsType(source, R.id.my_rv_follower, "field 'myRvFollower'", LoadMoreRecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    // One lookup serves both the field and the click binding. The description string names both,
    // for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    backImageView = view;
    // DebouncingOnClickListener drops clicks that arrive right after another one, so a double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceivedFansActivity target = this.target;
    // A second unbind throws instead of silently doing nothing. target is cleared first, so that
    // this check holds on the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRvFollower = null;
    target.multiStateView = null;
    target.ivBackImage = null;
    target.titleName = null;
    target.tvRightTitle = null;
    target.divTabBar = null;

    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
