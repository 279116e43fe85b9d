/*
 * Connects the three view fields of CommunityItemHolder to views found by id in a row, and clears
 * them again. The constructor looks up each id in source and fails if a view is missing or has the
 * wrong type. unbind nulls the fields and may run only once.
 */
package com.bralerel.android_vip.main.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;

public class CommunityItemHolder_ViewBinding implements Unbinder {
  private CommunityItemHolder target;

  @UiThread
  public CommunityItemHolder_ViewBinding(CommunityItemHolder target, View source) {
    this.target = target;

    target.rl_community_item = Utils.findRequiredViewAsType(source, R.id.rl_community_item, "field 'rl_community_item'", RelativeLayout.class);
    target.tvCommunityName = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'tvCommunityName'", TextView.class);
    target.tvCommunityAddress = Utils.findRequiredViewAsType(source, R.id.tv_community_address, "field 'tvCommunityAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityItemHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_community_item = null;
    target.tvCommunityName = null;
    target.tvCommunityAddress = null;
  }
}
