/*
 * Binds the views of ChangeNameCommonActivity's layout to its fields and routes clicks on the back
 * button, the confirm title and the clear button to its onClick. The constructor looks up each
 * view by id through ButterKnife's Utils, which throws if a view is missing or has the wrong type,
 * and keeps the three clickable views for later cleanup. unbind may run only once; it nulls the
 * activity's fields and removes the listeners.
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

public class ChangeNameCommonActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes any second call throw.
   */
  private ChangeNameCommonActivity target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View viewRightTitle;

  private View viewBackImage;

  private View viewResultClear;

  @UiThread
  public ChangeNameCommonActivity_ViewBinding(final ChangeNameCommonActivity target, View source) {
    this.target = target;

    View view;
    // Bound without a listener; its changes are handled by the TextWatcher in the activity.
    target.etChangeUserJob = Utils.findRequiredViewAsType(source, R.id.et_change_name, "field 'etChangeUserJob'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    viewBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onClick'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    viewRightTitle = view;
    // Every click goes through the debouncing listener, so clicks that come too close together are
    // dropped before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain View, so no cast is done.
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
    view = Utils.findRequiredView(source, R.id.ll_result_clear, "field 'llResultClear' and method 'onClick'");
    target.llResultClear = Utils.castView(view, R.id.ll_result_clear, "field 'llResultClear'", LinearLayout.class);
    viewResultClear = view;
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
    ChangeNameCommonActivity target = this.target;
    // Checked before any view is touched, so a repeated unbind fails without side effects.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etChangeUserJob = null;
    target.ivBackImage = null;
    target.titleName = null;
    target.tv_message = null;
    target.tvRightTitle = null;
    target.divTabBar = null;
    target.llResultClear = null;

    // Removing the listeners drops the anonymous listener objects that hold a reference to the
    // activity.
    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
    viewResultClear.setOnClickListener(null);
    viewResultClear = null;
  }
}
