/*
 * Connects WelfareLocationCityActivity's annotated fields to views inside the given source view
 * and sends clicks on the close button and the current-city label to its onClick. The constructor
 * looks up each required view by id and casts it to the field's type, keeping the two clickable
 * views so unbind can detach their listeners. unbind works once: it clears the target, nulls all
 * five fields and removes both click listeners, and a second call throws IllegalStateException.
 */
package com.bralerel.android_vip.company.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;

public class WelfareLocationCityActivity_ViewBinding implements Unbinder {
  private WelfareLocationCityActivity target;

  private View viewIbClose;

  private View viewTvCurrentCity;

  @UiThread
  public WelfareLocationCityActivity_ViewBinding(final WelfareLocationCityActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onClick'");
    target.ibClose = Utils.castView(view, R.id.ib_close, "field 'ibClose'", LinearLayout.class);
    viewIbClose = view;
    // Butter Knife's debouncing listener ignores a repeat click until the previous one has been
    // handled on the main thread, then calls the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // titleName, rvCity and activityLogin have no click binding, so no view reference is kept for
    // them.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_current_city, "field 'tvCurrentCity' and method 'onClick'");
    target.tvCurrentCity = Utils.castView(view, R.id.tv_current_city, "field 'tvCurrentCity'", TextView.class);
    viewTvCurrentCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvCity = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'rvCity'", RecyclerView.class);
    target.activityLogin = Utils.findRequiredViewAsType(source, R.id.activity_login, "field 'activityLogin'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareLocationCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a second unbind fail at the check above.
    this.target = null;

    target.ibClose = null;
    target.titleName = null;
    target.tvCurrentCity = null;
    target.rvCity = null;
    target.activityLogin = null;

    // Detaching the listeners drops their references to the activity.
    viewIbClose.setOnClickListener(null);
    viewIbClose = null;
    viewTvCurrentCity.setOnClickListener(null);
    viewTvCurrentCity = null;
  }
}
