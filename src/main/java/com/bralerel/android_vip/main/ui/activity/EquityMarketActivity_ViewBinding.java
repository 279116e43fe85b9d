/*
 * Binds an EquityMarketActivity's view fields to the views under source and wires up its click
 * handling. Four views get debounced listeners that all forward to target.onClick, which tells
 * them apart by id: the back button, both right buttons and the all-logo text. Every other view is
 * only looked up, cast and stored. Each clickable view is also kept in a field of this class, so
 * unbind can detach its listener after the target's fields have been nulled. unbind may run once;
 * a second call throws because target is already null.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.krbase.widget.TitleBar;

public class EquityMarketActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private EquityMarketActivity target;

  /**
   * These four fields hold exactly the views that received click listeners, and nothing else.
   */
  private View viewIvBackImage;

  private View viewBtnRight1;

  private View viewBtnRight2;

  private View viewTvAllLogo;

  @UiThread
  public EquityMarketActivity_ViewBinding(final EquityMarketActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps here, so the raw View can be kept for attaching
    // and later removing the listener. Views without a listener use findRequiredViewAsType in one
    // step.
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    viewIvBackImage = view;
    // The same onClick serves every clickable view and switches on the view's id. A listener added
    // here only has an effect if onClick has a case for that id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.ivRight1 = Utils.findRequiredViewAsType(source, R.id.iv_right_1, "field 'ivRight1'", ImageView.class);
    target.tvRight1 = Utils.findRequiredViewAsType(source, R.id.tv_right_1, "field 'tvRight1'", TextView.class);
    // Same pattern as the back button: find the view, cast and store it, keep the raw view, then
    // attach a debounced listener.
    view = Utils.findRequiredView(source, R.id.btn_right_1, "field 'btnRight1' and method 'onClick'");
    target.btnRight1 = Utils.castView(view, R.id.btn_right_1, "field 'btnRight1'", RelativeLayout.class);
    viewBtnRight1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right_2, "field 'ivRight2'", ImageView.class);
    target.tvRight2 = Utils.findRequiredViewAsType(source, R.id.tv_right_2, "field 'tvRight2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right_2, "field 'btnRight2' and method 'onClick'");
    target.btnRight2 = Utils.castView(view, R.id.btn_right_2, "field 'btnRight2'", RelativeLayout.class);
    viewBtnRight2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // tvAllLogo is stored as a TextView, and its click goes through onClick to open
    // AllBrandActivity.
    view = Utils.findRequiredView(source, R.id.tv_all_logo, "field 'tvAllLogo' and method 'onClick'");
    target.tvAllLogo = Utils.castView(view, R.id.tv_all_logo, "field 'tvAllLogo'", TextView.class);
    viewTvAllLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvLogo = Utils.findRequiredViewAsType(source, R.id.rv_logo, "field 'rvLogo'", RecyclerView.class);
    target.hangIndicator = Utils.findRequiredViewAsType(source, R.id.hang_indicator, "field 'hangIndicator'", RecyclerView.class);
    // The activity's brand-index click handler needs this reference to collapse the app bar.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBar'", AppBarLayout.class);
    target.rvMarket = Utils.findRequiredViewAsType(source, R.id.rv_market, "field 'rvMarket'", RecyclerView.class);
    target.rvIndex = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rvIndex'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquityMarketActivity target = this.target;
    // A second unbind fails here, before it can touch fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound view field on the activity is released, including those that never had a
    // listener.
    target.ivBackImage = null;
    target.titleName = null;
    target.ivRight1 = null;
    target.tvRight1 = null;
    target.btnRight1 = null;
    target.ivRight2 = null;
    target.tvRight2 = null;
    target.btnRight2 = null;
    target.titleBar = null;
    target.tvAllLogo = null;
    target.rvLogo = null;
    target.hangIndicator = null;
    target.appBar = null;
    target.rvMarket = null;
    target.rvIndex = null;
    target.multiStateView = null;

    // The saved views are used here because the activity's fields were nulled above. Removing each
    // listener drops the anonymous object that holds the target.
    viewIvBackImage.setOnClickListener(null);
    viewIvBackImage = null;
    viewBtnRight1.setOnClickListener(null);
    viewBtnRight1 = null;
    viewBtnRight2.setOnClickListener(null);
    viewBtnRight2 = null;
    viewTvAllLogo.setOnClickListener(null);
    viewTvAllLogo = null;
  }
}
