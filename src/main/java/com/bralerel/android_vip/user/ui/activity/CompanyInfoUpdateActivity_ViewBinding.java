/*
 * Binds the introduction editor's views into CompanyInfoUpdateActivity, looking up each by id in
 * source and storing it in the activity's field. The back image and the right title get click
 * listeners that forward to target.onClick, which switches on the view id. Both are also held here
 * for unbind, which removes those listeners, clears all six fields, and throws if called twice.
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

public class CompanyInfoUpdateActivity_ViewBinding implements Unbinder {
  private CompanyInfoUpdateActivity target;

  private View viewBackImage;

  private View viewRightTitle;

  @UiThread
  public CompanyInfoUpdateActivity_ViewBinding(final CompanyInfoUpdateActivity target,
                                               View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent or has a different view class, so a layout
    // edit to any of these ids fails at bind time.
    target.etInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'etInfo'", EditText.class);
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
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onClick'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    viewRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textEditCount = Utils.findRequiredViewAsType(source, R.id.text_edit_count, "field 'textEditCount'", TextView.class);
    target.textCount = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'textCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyInfoUpdateActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so a repeated unbind finds null and throws instead of running again.
    this.target = null;

    target.etInfo = null;
    target.ivBackImage = null;
    target.titleName = null;
    target.tvRightTitle = null;
    target.textEditCount = null;
    target.textCount = null;

    // Removing the listeners releases the anonymous classes that capture the activity, so the
    // views stop holding it.
    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
  }
}
