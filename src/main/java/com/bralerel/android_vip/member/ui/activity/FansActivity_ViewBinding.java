/*
 * Connects FansActivity's annotated fields to views in the inflated layout and routes back-button
 * clicks to its onClick. The constructor looks up each required view by id, checks its type,
 * stores it on the activity, and keeps the back view so its listener can be removed later. unbind
 * nulls the stored fields and detaches that listener, and it may run only once per binding.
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
 * Holds the activity only until unbind, which sets target to null as the marker that bindings are
 * gone.
 */
public class FansActivity_ViewBinding implements Unbinder {
  private FansActivity target;

  /**
   * Kept solely so unbind can remove the click listener it installed.
   */
  private View viewIvBackImage;

  @UiThread
  public FansActivity_ViewBinding(final FansActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at construction if the id is missing from the layout or has the wrong
    // type, with the quoted field name in the error.
    target.myRvFollower = Utils.findRequiredViewAsType(source, R.id.my_rv_follower, "field 'myRvFollower'", LoadMoreRecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    viewIvBackImage = view;
    // Clicks pass through a debouncing listener before reaching onClick, which filters rapid
    // repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FansActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these is what makes FansActivity's divTabBar null check return early after
    // unbinding.
    target.myRvFollower = null;
    target.multiStateView = null;
    target.ivBackImage = null;
    target.titleName = null;
    target.tvRightTitle = null;
    target.divTabBar = null;

    viewIvBackImage.setOnClickListener(null);
    viewIvBackImage = null;
  }
}
