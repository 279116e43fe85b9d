/*
 * Connects MyCommentActivity's annotated view fields to the views in the given layout and sends
 * clicks on the back view to its Onclick method. The constructor looks up each required view by id
 * and casts it to the field's type. unbind later clears those fields and the click listener, and
 * it can succeed only once.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.indicator.MagicIndicator;

public class MyCommentActivity_ViewBinding implements Unbinder {
  private MyCommentActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View backImageView;

  @UiThread
  public MyCommentActivity_ViewBinding(final MyCommentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'Onclick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    backImageView = view;
    // Clicks pass through a debouncing listener before reaching the activity's Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.rootIndicator = Utils.findRequiredViewAsType(source, R.id.root_indicator, "field 'rootIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentActivity target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackImage = null;
    target.rootIndicator = null;
    target.viewPager = null;

    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
