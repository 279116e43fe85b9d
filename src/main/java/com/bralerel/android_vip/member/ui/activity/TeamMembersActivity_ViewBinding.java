/*
 * Looks up the team-members screen's views in a source view hierarchy, stores each one in a field
 * of a TeamMembersActivity, and sends clicks on the back view to that activity's onClick. The
 * constructor does all the binding in one pass. unbind() reverses it: it nulls the activity's view
 * fields, detaches the listener, and may run only once per binding.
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

public class TeamMembersActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so a non-null value means the bindings are still live.
   */
  private TeamMembersActivity target;

  /**
   * A separate reference to the back view so unbind() can remove its listener after the activity's
   * own field has been nulled.
   */
  private View viewIvBackImage;

  @UiThread
  public TeamMembersActivity_ViewBinding(final TeamMembersActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerViewTeamMembersList = Utils.findRequiredViewAsType(source, R.id.recyclerView_team_members_list, "field 'recyclerViewTeamMembersList'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    // Each required lookup fails with an exception naming the field if the id is missing from the
    // layout, so the layout must contain every id used here.
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    viewIvBackImage = view;
    // DebouncingOnClickListener drops repeat clicks that arrive while a click is still being
    // handled.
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
    TeamMembersActivity target = this.target;
    // A second unbind() call fails here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewTeamMembersList = null;
    target.multiStateView = null;
    target.ivBackImage = null;
    target.titleName = null;
    target.tvRightTitle = null;
    target.divTabBar = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewIvBackImage.setOnClickListener(null);
    viewIvBackImage = null;
  }
}
