/*
 * Binds KrNewResidentsActivity's back button, tab strip and pager from source, and sends
 * back-button clicks to its Onclick through a debouncing listener. Lookups throw when a view is
 * missing or has the wrong type. unbind clears the three fields and the listener, and throws on a
 * second call.
 */
package com.bralerel.android_vip.member.ui.activity;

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

public class KrNewResidentsActivity_ViewBinding implements Unbinder {
  private KrNewResidentsActivity target;

  /**
   * Held so that unbind can detach the click listener it set.
   */
  private View backView;

  @UiThread
  public KrNewResidentsActivity_ViewBinding(final KrNewResidentsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'Onclick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.rootIndicator = Utils.findRequiredViewAsType(source, R.id.root_indicator, "field 'rootIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KrNewResidentsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeated unbind fails the check above.
    this.target = null;

    target.ivBackImage = null;
    target.rootIndicator = null;
    target.viewPager = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
