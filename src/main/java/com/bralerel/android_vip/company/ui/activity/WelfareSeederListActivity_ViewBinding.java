/*
 * Connects WelfareSeederListActivity's annotated fields to views inside the given source view and
 * sends clicks on the back button to its onClick. Each view is looked up by id and cast to its
 * field's type. Only the back button is kept, since it is the only view with a listener to remove.
 * unbind works once: it clears the target, nulls all six fields and detaches the back-button
 * listener, and a second call throws IllegalStateException.
 */
package com.bralerel.android_vip.company.ui.activity;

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

public class WelfareSeederListActivity_ViewBinding implements Unbinder {
  private WelfareSeederListActivity target;

  private View viewIvBackImage;

  @UiThread
  public WelfareSeederListActivity_ViewBinding(final WelfareSeederListActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerViewTeamMembersList = Utils.findRequiredViewAsType(source, R.id.recyclerView_team_members_list, "field 'recyclerViewTeamMembersList'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    viewIvBackImage = view;
    // The back click passes through Butter Knife's debouncing listener, which ignores a repeat
    // until the previous click is handled, then calls onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    // divTabBar is declared as a plain View, so no cast is needed.
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareSeederListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a second unbind fail at the check above.
    this.target = null;

    target.recyclerViewTeamMembersList = null;
    target.multiStateView = null;
    target.ivBackImage = null;
    target.titleName = null;
    target.tvRightTitle = null;
    target.divTabBar = null;

    viewIvBackImage.setOnClickListener(null);
    viewIvBackImage = null;
  }
}
