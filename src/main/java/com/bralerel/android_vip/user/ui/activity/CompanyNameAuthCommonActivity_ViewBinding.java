/*
 * ButterKnife binding for CompanyNameAuthCommonActivity: the constructor looks up each view by id
 * in source, casts it and stores it in the activity's fields, failing through Utils when a
 * required view is missing or has the wrong type. The back and confirm views also get debounced
 * listeners that forward to the activity's onClick. unbind reverses this once, nulling the fields
 * and detaching both listeners.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;

public class CompanyNameAuthCommonActivity_ViewBinding implements Unbinder {
  private CompanyNameAuthCommonActivity target;

  /**
   * Kept so unbind can still detach the listeners after the activity's own fields are set to null.
   */
  private View viewBackImage;
  private View viewRightTitle;

  @UiThread
  public CompanyNameAuthCommonActivity_ViewBinding(final CompanyNameAuthCommonActivity target, View source) {
    this.target = target;

    View view;
    target.etChangeUserJob = Utils.findRequiredViewAsType(source, R.id.et_change_name, "field 'etChangeUserJob'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    viewBackImage = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onClick'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    viewRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The tab bar divider is stored as a plain View, so no cast is made.
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyNameAuthCommonActivity target = this.target;
    // A second unbind throws instead of running with a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etChangeUserJob = null;
    target.ivBackImage = null;
    target.titleName = null;
    target.tv_message = null;
    target.tvRightTitle = null;
    target.divTabBar = null;

    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
  }
}
