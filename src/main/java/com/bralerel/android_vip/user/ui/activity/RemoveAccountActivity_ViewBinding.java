/*
 * Connects the back button of RemoveAccountActivity to its onClick through a debouncing listener.
 * No fields are assigned; only that view is kept, so unbind can remove its listener. unbind throws
 * IllegalStateException if it is called a second time.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;

public class RemoveAccountActivity_ViewBinding implements Unbinder {
  private RemoveAccountActivity target;

  private View backImageView;

  @UiThread
  public RemoveAccountActivity_ViewBinding(final RemoveAccountActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup, so binding fails if the layout has no back button.
    view = Utils.findRequiredView(source, R.id.iv_back_image, "method 'onClick'");
    backImageView = view;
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
    RemoveAccountActivity target = this.target;
    // target doubles as the already-unbound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
