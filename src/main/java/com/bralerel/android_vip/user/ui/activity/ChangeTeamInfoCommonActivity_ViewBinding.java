/*
 * Connects the activity's annotated view fields and its onClick handler to views found under a
 * root view. The constructor looks up each id and casts it to the field's type. It then attaches
 * debounced listeners on three clickable views that forward to target.onClick. unbind reverses
 * this by nulling the fields and detaching the listeners, and it may run only once.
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

public class ChangeTeamInfoCommonActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
   */
  private ChangeTeamInfoCommonActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View ivBackImageClickView;
  private View tvRightTitleClickView;
  private View llResultClearClickView;

  @UiThread
  public ChangeTeamInfoCommonActivity_ViewBinding(final ChangeTeamInfoCommonActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an EditText; the description string is used
    // in that error message.
    target.etChangeUserJob = Utils.findRequiredViewAsType(source, R.id.et_change_name, "field 'etChangeUserJob'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    ivBackImageClickView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, on top of the
    // activity's own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onClick'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    tvRightTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View, so no cast is needed.
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
    view = Utils.findRequiredView(source, R.id.ll_result_clear, "field 'llResultClear' and method 'onClick'");
    target.llResultClear = Utils.castView(view, R.id.ll_result_clear, "field 'llResultClear'", LinearLayout.class);
    llResultClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llCountResultClear = Utils.findRequiredViewAsType(source, R.id.ll_count_result_clear, "field 'llCountResultClear'", LinearLayout.class);
    target.textCount = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'textCount'", TextView.class);
    target.mTextEditCount = Utils.findRequiredViewAsType(source, R.id.text_edit_count, "field 'mTextEditCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeTeamInfoCommonActivity target = this.target;
    // A second unbind throws IllegalStateException rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity holds no view references after unbind.
    target.etChangeUserJob = null;
    target.ivBackImage = null;
    target.titleName = null;
    target.tvRightTitle = null;
    target.divTabBar = null;
    target.llResultClear = null;
    target.llCountResultClear = null;
    target.textCount = null;
    target.mTextEditCount = null;

    // Removing the listeners drops the view-to-activity link that the anonymous listeners hold
    // through target.
    ivBackImageClickView.setOnClickListener(null);
    ivBackImageClickView = null;
    tvRightTitleClickView.setOnClickListener(null);
    tvRightTitleClickView = null;
    llResultClearClickView.setOnClickListener(null);
    llResultClearClickView = null;
  }
}
