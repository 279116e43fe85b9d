/*
 * Connects PointsTaskActivity's annotated view fields to views found by id in the source view, and
 * routes clicks on the back and help views to target.onClick through debouncing listeners. unbind
 * reverses all of it, clearing the fields and click listeners so the activity and views are no
 * longer referenced.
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

public class PointsTaskActivity_ViewBinding implements Unbinder {
  private PointsTaskActivity target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View viewBackImage;

  private View viewRightHelp;

  @UiThread
  public PointsTaskActivity_ViewBinding(final PointsTaskActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    viewBackImage = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_help, "field 'ivRightHelp' and method 'onClick'");
    target.ivRightHelp = Utils.castView(view, R.id.iv_right_help, "field 'ivRightHelp'", LinearLayout.class);
    viewRightHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsTaskActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.multiStateView = null;
    target.ivBackImage = null;
    target.titleName = null;
    target.ivRightHelp = null;

    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
    viewRightHelp.setOnClickListener(null);
    viewRightHelp = null;
  }
}
