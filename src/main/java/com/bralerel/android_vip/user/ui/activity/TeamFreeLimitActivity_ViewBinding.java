/*
 * Binds the TeamFreeLimitActivity layout's views into the activity's fields and wires one
 * clickable view to the activity's onClick; unbind later undoes both. The constructor must run
 * before those fields are read, and unbind may run only once. The view kept in viewIvBackImage
 * lets unbind detach the listener after the activity's own field has been cleared.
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
import com.bralerel.android_vip.common.widget.MultiStateView;

public class TeamFreeLimitActivity_ViewBinding implements Unbinder {
  private TeamFreeLimitActivity target;

  private View viewIvBackImage;

  @UiThread
  public TeamFreeLimitActivity_ViewBinding(final TeamFreeLimitActivity target, View source) {
    this.target = target;

    View view;
    target.rvStickyVisitor = Utils.findRequiredViewAsType(source, R.id.rv_sticky_visitor, "field 'rvStickyVisitor'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    // The view is looked up as a plain View first because it serves both the field and the click
    // listener. A missing id throws, and the error message includes this description.
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    viewIvBackImage = view;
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
    TeamFreeLimitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind call fail at the check above.
    this.target = null;

    target.rvStickyVisitor = null;
    target.multiStateView = null;
    target.ivBackImage = null;
    target.titleName = null;
    target.tvRightTitle = null;
    target.divTabBar = null;

    // Removes the listener, whose closure holds the activity, so this view no longer references
    // the activity.
    viewIvBackImage.setOnClickListener(null);
    viewIvBackImage = null;
  }
}
