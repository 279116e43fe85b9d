/*
 * Connects MoreActivitiesJoinersActivity's annotated fields to the views in its inflated layout,
 * and sends back-button clicks to its onClick. unbind reverses this.
 */
package com.bralerel.android_vip.main.ui.activity;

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
import com.bralerel.android_vip.common.widget.MultiStateView;

public class MoreActivitiesJoinersActivity_ViewBinding implements Unbinder {
  private MoreActivitiesJoinersActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View backImageView;

  @UiThread
  public MoreActivitiesJoinersActivity_ViewBinding(final MoreActivitiesJoinersActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the view is missing or
    // has another type.
    target.recyclerViewuserInfoBeanArrayList = Utils.findRequiredViewAsType(source, R.id.recyclerView_notice_list, "field 'recyclerViewuserInfoBeanArrayList'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    backImageView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before forwarding to the
    // activity's onClick.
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
    MoreActivitiesJoinersActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewuserInfoBeanArrayList = null;
    target.multiStateView = null;
    target.ivBackImage = null;
    target.titleName = null;
    target.tvRightTitle = null;
    // After this, divTabBar is null, which is why the activity's scroll listener checks it.
    target.divTabBar = null;

    // Removing the listener stops the view from keeping a reference to this binding and its
    // activity.
    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
