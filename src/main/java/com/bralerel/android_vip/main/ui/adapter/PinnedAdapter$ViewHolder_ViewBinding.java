/*
 * Attaches the six views of a PinnedAdapter row to its ViewHolder fields and detaches them again.
 * The constructor runs when ButterKnife.bind is called from the ViewHolder constructor and looks
 * up each id in the inflated item_location_cmt row. A missing view or a wrong type throws at that
 * point. unbind nulls every field and refuses to run twice.
 */
package com.bralerel.android_vip.main.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;

public class PinnedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PinnedAdapter.ViewHolder target;

  @UiThread
  public PinnedAdapter$ViewHolder_ViewBinding(PinnedAdapter.ViewHolder target, View source) {
    this.target = target;

    // vLine is fetched as a plain View because the holder only toggles its visibility.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.tabTvCity = Utils.findRequiredViewAsType(source, R.id.tab_tv_city, "field 'tabTvCity'", TextView.class);
    target.tabTime = Utils.findRequiredViewAsType(source, R.id.tab_time, "field 'tabTime'", LinearLayout.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    target.tvCmt = Utils.findRequiredViewAsType(source, R.id.tv_cmt, "field 'tvCmt'", TextView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PinnedAdapter.ViewHolder target = this.target;
    // Throwing here makes a double unbind visible instead of silently nulling fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vLine = null;
    target.tabTvCity = null;
    target.tabTime = null;
    target.rlItem = null;
    target.tvCmt = null;
    target.ivSelected = null;
  }
}
