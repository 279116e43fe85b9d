/*
 * Connects a KrTeamListActivity to its inflated layout. The constructor finds the back button, the
 * indicator, the pager and the search row under source, and stores the first three in the
 * activity's fields. It routes clicks on the back button and on the search row to the activity's
 * Onclick. The two clickable views are kept here so that unbind can detach their listeners. unbind
 * clears the activity's fields and the listeners, and a second call throws.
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

public class KrTeamListActivity_ViewBinding implements Unbinder {
  private KrTeamListActivity target;

  private View viewIvBackImage;

  private View viewLlSearchTeam;

  @UiThread
  public KrTeamListActivity_ViewBinding(final KrTeamListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'Onclick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    viewIvBackImage = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.rootIndicator = Utils.findRequiredViewAsType(source, R.id.root_indicator, "field 'rootIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The search row is needed only for its click, so it is neither cast nor stored in the
    // activity.
    view = Utils.findRequiredView(source, R.id.ll_search_team, "method 'Onclick'");
    viewLlSearchTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KrTeamListActivity target = this.target;
    // Clearing target first makes unbind usable once; any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackImage = null;
    target.rootIndicator = null;
    target.viewPager = null;

    viewIvBackImage.setOnClickListener(null);
    viewIvBackImage = null;
    viewLlSearchTeam.setOnClickListener(null);
    viewLlSearchTeam = null;
  }
}
