/*
 * Binds ScanOPActivity's close, confirm and cancel views and routes a click on any of them to the
 * activity's onClick, which tells them apart by id. Each view is looked up as required, cast to
 * its field type and given a debouncing listener. The binding keeps its own reference to each view
 * so unbind can remove the listeners after nulling the activity's fields. unbind works once only.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;

public class ScanOPActivity_ViewBinding implements Unbinder {
  private ScanOPActivity target;

  /**
   * Held apart from the target's fields so its listener can be cleared in unbind.
   */
  private View btnCloseView;

  private View btnComfigView;

  private View btnCancelView;

  @UiThread
  public ScanOPActivity_ViewBinding(final ScanOPActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the message names both the field and the
    // onClick method that depend on it.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClick'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comfig, "field 'btnComfig' and method 'onClick'");
    // Bound as TextView, so the layout element must be one; the activity enables and disables it
    // around submit.
    target.btnComfig = Utils.castView(view, R.id.btn_comfig, "field 'btnComfig'", TextView.class);
    btnComfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanOPActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.btnComfig = null;
    target.btnCancel = null;

    // Clearing the listeners drops the anonymous classes that capture the activity.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnComfigView.setOnClickListener(null);
    btnComfigView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
