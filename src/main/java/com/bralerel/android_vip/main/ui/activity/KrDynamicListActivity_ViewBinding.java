/*
 * Connects KrDynamicListActivity's layout to the activity. The constructor fills ivBackImage,
 * rootIndicator and viewPager, and routes clicks on the back view and the search row to Onclick
 * through debounced listeners. unbind clears those fields and detaches both listeners, and it may
 * run only once.
 */
package com.bralerel.android_vip.main.ui.activity;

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

public class KrDynamicListActivity_ViewBinding implements Unbinder {
  private KrDynamicListActivity target;

  private View viewBackImage;

  private View viewSearchTeam;

  @UiThread
  public KrDynamicListActivity_ViewBinding(KrDynamicListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'Onclick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    viewBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.rootIndicator = Utils.findRequiredViewAsType(source, R.id.root_indicator, "field 'rootIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The search row has no field in the activity, so viewSearchTeam is the only reference unbind
    // has for removing its listener.
    view = Utils.findRequiredView(source, R.id.ll_search_team, "method 'Onclick'");
    viewSearchTeam = view;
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
    KrDynamicListActivity target = this.target;
    // A repeated unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackImage = null;
    target.rootIndicator = null;
    target.viewPager = null;

    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
    viewSearchTeam.setOnClickListener(null);
    viewSearchTeam = null;
  }
}
