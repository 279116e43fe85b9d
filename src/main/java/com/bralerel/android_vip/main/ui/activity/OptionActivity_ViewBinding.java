/*
 * Wires OptionActivity to the views of its inflated layout and detaches them again afterwards. The
 * constructor looks up each required view in source, casts it where the activity keeps a field,
 * and assigns it to that field. Five views get a debouncing click listener that forwards to the
 * activity's single onClick handler, and those views are also kept in fields here. unbind() later
 * nulls the activity's fields and removes those listeners, and it can succeed only once.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.MultiStateView;

public class OptionActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null here means the bindings have been cleared.
   */
  private OptionActivity target;

  /**
   * These view references exist only so unbind can remove the click listeners after the activity's
   * own fields have been nulled.
   */
  private View viewIbClose;

  private View viewResetBtn;

  private View viewSubmitBtn;

  private View viewBtnUnlimited1;

  private View viewBtnUnlimited2;

  @UiThread
  public OptionActivity_ViewBinding(final OptionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the description string goes
    // into that error, so the layout must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onClick'");
    target.ibClose = Utils.castView(view, R.id.ib_close, "field 'ibClose'", LinearLayout.class);
    viewIbClose = view;
    // All five listeners call the same target.onClick, so that method must tell the clicks apart
    // by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_btn, "field 'resetBtn' and method 'onClick'");
    target.resetBtn = Utils.castView(view, R.id.reset_btn, "field 'resetBtn'", Button.class);
    viewResetBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views are bound as fields only and get no click listener.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    target.starttimeSeekbarLayout = Utils.findRequiredViewAsType(source, R.id.starttime_seekbar_layout, "field 'starttimeSeekbarLayout'", LinearLayout.class);
    target.durationSeekbarLayout = Utils.findRequiredViewAsType(source, R.id.duration_seekbar_layout, "field 'durationSeekbarLayout'", LinearLayout.class);
    target.rvSize = Utils.findRequiredViewAsType(source, R.id.rv_size, "field 'rvSize'", RecyclerView.class);
    target.rvFloor = Utils.findRequiredViewAsType(source, R.id.rv_floor, "field 'rvFloor'", RecyclerView.class);
    target.iv_unlimited_1 = Utils.findRequiredViewAsType(source, R.id.iv_unlimited_1, "field 'iv_unlimited_1'", ImageView.class);
    target.iv_unlimited_2 = Utils.findRequiredViewAsType(source, R.id.iv_unlimited_2, "field 'iv_unlimited_2'", ImageView.class);
    // btn_unlimited_1 and btn_unlimited_2 get a click listener but no field on the activity, so
    // viewBtnUnlimited1 and viewBtnUnlimited2 are the only references kept to them.
    view = Utils.findRequiredView(source, R.id.btn_unlimited_1, "method 'onClick'");
    viewBtnUnlimited1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unlimited_2, "method 'onClick'");
    viewBtnUnlimited2 = view;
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
    OptionActivity target = this.target;
    // A second unbind call fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibClose = null;
    target.resetBtn = null;
    target.submitBtn = null;
    target.llBottom = null;
    target.multiStateView = null;
    target.starttimeSeekbarLayout = null;
    target.durationSeekbarLayout = null;
    target.rvSize = null;
    target.rvFloor = null;
    target.iv_unlimited_1 = null;
    target.iv_unlimited_2 = null;

    // Removing each listener drops the reference it holds to the activity, so a view that is still
    // alive no longer keeps the activity reachable.
    viewIbClose.setOnClickListener(null);
    viewIbClose = null;
    viewResetBtn.setOnClickListener(null);
    viewResetBtn = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
    viewBtnUnlimited1.setOnClickListener(null);
    viewBtnUnlimited1 = null;
    viewBtnUnlimited2.setOnClickListener(null);
    viewBtnUnlimited2 = null;
  }
}
