/*
 * Attaches TalkpointListActivity's back button, tab indicator and pager fields to layout views,
 * and routes clicks on the back button and right title to Onclick through debouncing listeners.
 * unbind clears the three fields and both listeners once, and throws if the binding was already
 * cleared.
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

public class TalkpointListActivity_ViewBinding implements Unbinder {
  private TalkpointListActivity target;

  /**
   * The back button and right title views are kept only so unbind can remove their listeners.
   */
  private View backImageView;

  private View rightTitleView;

  @UiThread
  public TalkpointListActivity_ViewBinding(final TalkpointListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'Onclick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.rootIndicator = Utils.findRequiredViewAsType(source, R.id.root_indicator, "field 'rootIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The right title has no field on the activity, so this lookup only attaches the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'Onclick'");
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TalkpointListActivity target = this.target;
    // Reaching here after an earlier unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackImage = null;
    target.rootIndicator = null;
    target.viewPager = null;

    backImageView.setOnClickListener(null);
    backImageView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
  }
}
