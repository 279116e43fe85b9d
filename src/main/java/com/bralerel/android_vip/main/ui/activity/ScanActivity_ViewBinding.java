/*
 * Binds ScanActivity's view fields to views looked up under a source view, and sends clicks on two
 * of them to the activity's onClick. The constructor finds each required id, casts it and stores
 * it on the target. For the two clickable views it also keeps its own reference so that unbind can
 * detach their listeners. unbind clears everything and may run only once, because it nulls target
 * first and a second call finds null.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  /**
   * Held apart from the target's field so the listener can still be removed in unbind after the
   * target's fields have been nulled.
   */
  private View llFlickerView;

  private View tvRightTitleView;

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.mViewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'mViewStub'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.ll_flicker, "field 'll_flicker' and method 'onClick'");
    target.ll_flicker = Utils.castView(view, R.id.ll_flicker, "field 'll_flicker'", LinearLayout.class);
    llFlickerView = view;
    // DebouncingOnClickListener collapses rapid repeat clicks, so one burst of taps reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityScan = Utils.findRequiredViewAsType(source, R.id.activity_scan, "field 'activityScan'", FrameLayout.class);
    target.tv_flicker = Utils.findRequiredViewAsType(source, R.id.tv_flicker, "field 'tv_flicker'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'onClick'");
    target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    tvRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_flicker = Utils.findRequiredViewAsType(source, R.id.iv_flicker, "field 'iv_flicker'", ImageView.class);
    // Cast to LinearLayout, so the layout element with this id must be that type or binding fails.
    target.iv_back_image = Utils.findRequiredViewAsType(source, R.id.iv_back_image, "field 'iv_back_image'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanActivity target = this.target;
    // A second unbind lands here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStub = null;
    target.ll_flicker = null;
    target.activityScan = null;
    target.tv_flicker = null;
    target.tv_right_title = null;
    target.iv_flicker = null;
    target.iv_back_image = null;

    // Removing the anonymous listeners, which capture target, stops these views from keeping the
    // activity reachable.
    llFlickerView.setOnClickListener(null);
    llFlickerView = null;
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
  }
}
