/*
 * Connects AboutActivity's fields and its onClick handler to views found under the given source
 * view. The constructor looks up each required id, casts it to the field type, stores it on the
 * target, and gives six clickable views a DebouncingOnClickListener that forwards to
 * target.onClick. It keeps its own references to those six views so unbind can detach their
 * listeners. unbind works once: it clears the target and its fields, and a second call finds
 * target null and throws.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private AboutActivity target;

  /**
   * rl_grade, rl_privacy and developer_button have no field on the activity, so these references
   * are the only way unbind can reach their listeners.
   */
  private View rlUpdateView;
  private View ivBackImageView;
  private View rlDeveloperView;
  private View rlGradeView;
  private View rlPrivacyView;
  private View developerButtonView;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the quoted field when the id is missing from the layout or
    // its view is not a TextView.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.ivRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_red_point, "field 'ivRedPoint'", ImageView.class);
    // The view is found once, then cast for the field and given the listener, so the field and the
    // click target are the same instance.
    view = Utils.findRequiredView(source, R.id.rl_update, "field 'rlUpdate' and method 'onClick'");
    target.rlUpdate = Utils.castView(view, R.id.rl_update, "field 'rlUpdate'", RelativeLayout.class);
    rlUpdateView = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick, which forwards the
    // clicked view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    ivBackImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    // Plain View fields need no cast, so the view is stored directly.
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
    view = Utils.findRequiredView(source, R.id.rl_developer, "field 'rlDeveloper' and method 'onClick'");
    target.rlDeveloper = Utils.castView(view, R.id.rl_developer, "field 'rlDeveloper'", RelativeLayout.class);
    rlDeveloperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.separateDeveloper = Utils.findRequiredView(source, R.id.separate_developer, "field 'separateDeveloper'");
    // These three ids bind only the click method and get no field on the activity.
    view = Utils.findRequiredView(source, R.id.rl_grade, "method 'onClick'");
    rlGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy, "method 'onClick'");
    rlPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.developer_button, "method 'onClick'");
    developerButtonView = view;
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
    // The target is copied into a local before the field is cleared, so its view fields can still
    // be nulled afterwards.
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.tv1 = null;
    target.ivRedPoint = null;
    target.rlUpdate = null;
    target.ivBackImage = null;
    target.titleName = null;
    target.tvRightTitle = null;
    target.divTabBar = null;
    target.rlDeveloper = null;
    target.separateDeveloper = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    rlUpdateView.setOnClickListener(null);
    rlUpdateView = null;
    ivBackImageView.setOnClickListener(null);
    ivBackImageView = null;
    rlDeveloperView.setOnClickListener(null);
    rlDeveloperView = null;
    rlGradeView.setOnClickListener(null);
    rlGradeView = null;
    rlPrivacyView.setOnClickListener(null);
    rlPrivacyView = null;
    developerButtonView.setOnClickListener(null);
    developerButtonView = null;
  }
}
