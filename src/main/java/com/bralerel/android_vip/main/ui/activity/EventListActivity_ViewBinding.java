/*
 * Binds the layout's views into EventListActivity's fields by id and routes clicks on three views
 * to its Onclick method. The constructor looks up each view in source, casts it where the field
 * has a specific type, and keeps the clickable views so that unbind can detach their listeners.
 * unbind clears every field and listener and may run once; a second call throws.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.MultiStateView;

public class EventListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated call is detected.
   */
  private EventListActivity target;

  /**
   * Kept only so that unbind can remove the listeners attached below.
   */
  private View backImageView;

  private View switchClickView;

  private View communityNameView;

  @UiThread
  public EventListActivity_ViewBinding(final EventListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, with this description in its message, when the id is missing from
    // the layout, instead of returning null.
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBack' and method 'Onclick'");
    target.ivBack = Utils.castView(view, R.id.iv_back_image, "field 'ivBack'", LinearLayout.class);
    backImageView = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, then
    // calls the activity's Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.tvCommunityName = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'tvCommunityName'", TextView.class);
    target.loadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'loadMoreRecyclerView'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
    target.rlAllGroupShow = Utils.findRequiredViewAsType(source, R.id.rl_all_group_show, "field 'rlAllGroupShow'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.switch_view_click, "field 'switchViewClick' and method 'Onclick'");
    target.switchViewClick = view;
    switchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.rlLeftRight = Utils.findRequiredViewAsType(source, R.id.rl_left_right, "field 'rlLeftRight'", RelativeLayout.class);
    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
    // Bound only for its click; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.rl_community_name, "method 'Onclick'");
    communityNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EventListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once the fields are null, the activity's null checks in late callbacks see that the views
    // are gone.
    target.ivBack = null;
    target.tvCommunityName = null;
    target.loadMoreRecyclerView = null;
    target.multiStateView = null;
    target.divTabBar = null;
    target.rlAllGroupShow = null;
    target.switchViewClick = null;
    target.rlLeftRight = null;
    target.rvLeft = null;
    target.rvRight = null;

    // Removing the listeners means these views no longer reference the activity.
    backImageView.setOnClickListener(null);
    backImageView = null;
    switchClickView.setOnClickListener(null);
    switchClickView = null;
    communityNameView.setOnClickListener(null);
    communityNameView = null;
  }
}
