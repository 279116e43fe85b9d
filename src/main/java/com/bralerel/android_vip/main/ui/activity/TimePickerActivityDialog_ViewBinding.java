/*
 * Binds the time-picker dialog's layout to its activity by looking up each view by resource ID
 * under the given root. It assigns each view to the activity's field, with a class check where a
 * specific type is needed, and routes clicks on five views to the activity's onClick(View) through
 * debounced listeners. The constructor must run after the layout is inflated. unbind() then clears
 * the fields and listeners once, and throws if called again.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.SlidingSelectLayout;
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;

public class TimePickerActivityDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind() so that a second call can be detected.
   */
  private TimePickerActivityDialog target;

  /**
   * Listener views are retained for unbind(); viewTopView has no activity field, so it is
   * reachable only through this reference.
   */
  private View viewDisableView;

  private View viewLlPreviousDay;

  private View viewLlNextDay;

  private View viewBtnSubmit;

  private View viewTopView;

  @UiThread
  public TimePickerActivityDialog_ViewBinding(final TimePickerActivityDialog target, View source) {
    this.target = target;

    View view;
    // disableView is found and stored as a plain View without a cast, then given a listener. It,
    // the two day rows, the submit button and the top view all report to the same onClick, which
    // must tell them apart by v's ID.
    view = Utils.findRequiredView(source, R.id.disable_view, "field 'disableView' and method 'onClick'");
    target.disableView = view;
    viewDisableView = view;
    // The debounced listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls onClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.loadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LinearLayout.class);
    target.llShowtxt = Utils.findRequiredViewAsType(source, R.id.ll_showtxt, "field 'llShowtxt'", LinearLayout.class);
    target.imgPreviousDay = Utils.findRequiredViewAsType(source, R.id.img_previous_day, "field 'imgPreviousDay'", ImageView.class);
    target.tvPreviousDay = Utils.findRequiredViewAsType(source, R.id.tv_previous_day, "field 'tvPreviousDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_previous_day, "field 'llPreviousDay' and method 'onClick'");
    target.llPreviousDay = Utils.castView(view, R.id.ll_previous_day, "field 'llPreviousDay'", LinearLayout.class);
    viewLlPreviousDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNextDay = Utils.findRequiredViewAsType(source, R.id.tv_next_day, "field 'tvNextDay'", TextView.class);
    target.imgNextDay = Utils.findRequiredViewAsType(source, R.id.img_next_day, "field 'imgNextDay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_next_day, "field 'llNextDay' and method 'onClick'");
    target.llNextDay = Utils.castView(view, R.id.ll_next_day, "field 'llNextDay'", LinearLayout.class);
    viewLlNextDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    // The field name mRecyclerView differs from the ID rv_time_picker; the description string uses
    // the field name, so an error for a missing ID names mRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_time_picker, "field 'mRecyclerView'", RecyclerView.class);
    target.rvCalendar = Utils.findRequiredViewAsType(source, R.id.rv_calendar, "field 'rvCalendar'", NoScrollRecyclerView.class);
    target.mScl = Utils.findRequiredViewAsType(source, R.id.scl, "field 'mScl'", SlidingSelectLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSelectedTime = Utils.findRequiredViewAsType(source, R.id.tv_selected_time, "field 'tvSelectedTime'", TextView.class);
    // Only a click handler is bound to top_view; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.top_view, "method 'onClick'");
    viewTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimePickerActivityDialog target = this.target;
    // Because target is cleared before the fields are nulled, a repeat call fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.disableView = null;
    target.loadView = null;
    target.llShowtxt = null;
    target.imgPreviousDay = null;
    target.tvPreviousDay = null;
    target.llPreviousDay = null;
    target.tvNextDay = null;
    target.imgNextDay = null;
    target.llNextDay = null;
    target.llDate = null;
    target.mRecyclerView = null;
    target.rvCalendar = null;
    target.mScl = null;
    target.btnSubmit = null;
    target.tvSelectedTime = null;

    // Detaching each listener removes its captured activity reference from views that may outlive
    // this binding.
    viewDisableView.setOnClickListener(null);
    viewDisableView = null;
    viewLlPreviousDay.setOnClickListener(null);
    viewLlPreviousDay = null;
    viewLlNextDay.setOnClickListener(null);
    viewLlNextDay = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewTopView.setOnClickListener(null);
    viewTopView = null;
  }
}
