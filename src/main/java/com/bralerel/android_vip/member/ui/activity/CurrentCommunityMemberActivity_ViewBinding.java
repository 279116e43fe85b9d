/*
 * Binds the community-member screen's views by id into the activity's fields, sends back-button
 * taps to its onClick and clears everything again in unbind. Only the back button gets a listener,
 * so it is the one view this binding keeps a reference to.
 */
package com.bralerel.android_vip.member.ui.activity;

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
import com.bralerel.android_vip.common.widget.SuperSwipeRefreshLayout;

public class CurrentCommunityMemberActivity_ViewBinding implements Unbinder {
  private CurrentCommunityMemberActivity target;

  /**
   * Kept so that unbind can remove the back button's listener after the activity's field is
   * nulled.
   */
  private View viewIvBackImage;

  @UiThread
  public CurrentCommunityMemberActivity_ViewBinding(final CurrentCommunityMemberActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type, so the
    // activity's layout must contain all of these ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SuperSwipeRefreshLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    viewIvBackImage = view;
    // The debouncing wrapper ignores a rapid repeat tap before forwarding it to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    // The divider is bound as a plain View with no cast.
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentCommunityMemberActivity target = this.target;
    // this.target is cleared before anything else, so a second unbind call throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.multiStateView = null;
    target.ivBackImage = null;
    target.titleName = null;
    target.tvRightTitle = null;
    target.divTabBar = null;

    // The listener is removed so that the back view no longer calls into the activity.
    viewIvBackImage.setOnClickListener(null);
    viewIvBackImage = null;
  }
}
