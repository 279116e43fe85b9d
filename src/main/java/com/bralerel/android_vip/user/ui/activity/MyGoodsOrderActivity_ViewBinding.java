/*
 * Binds MyGoodsOrderActivity's annotated fields to views found by id inside source, and sends
 * clicks on the back button and both tabs to target.onClick through debouncing listeners. Each
 * lookup is a required one, so a missing id fails while binding and does not leave a null field
 * behind. It keeps target and the three clickable views so that unbind can null every bound field
 * and remove the listeners. unbind can run only once; a second call throws IllegalStateException.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.SuperSwipeRefreshLayout;
import com.bralerel.android_vip.krbase.widget.TitleBar;

public class MyGoodsOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null means the bindings have already been cleared.
   */
  private MyGoodsOrderActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View backImageView;

  private View tab1View;

  private View tab2View;

  @UiThread
  public MyGoodsOrderActivity_ViewBinding(final MyGoodsOrderActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, for use in the failure message when
    // the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    backImageView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handling are only looked up and cast.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.btn_tab_1, "field 'btnTab1' and method 'onClick'");
    target.btnTab1 = Utils.castView(view, R.id.btn_tab_1, "field 'btnTab1'", TextView.class);
    tab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tab_2, "field 'btnTab2' and method 'onClick'");
    target.btnTab2 = Utils.castView(view, R.id.btn_tab_2, "field 'btnTab2'", TextView.class);
    tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SuperSwipeRefreshLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGoodsOrderActivity target = this.target;
    // Clearing target first means a repeated unbind is caught by this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackImage = null;
    target.titleName = null;
    target.tvRightTitle = null;
    target.divTabBar = null;
    target.titleBar = null;
    target.btnTab1 = null;
    target.btnTab2 = null;
    target.recyclerView = null;
    target.swipeRefresh = null;
    target.multiStateView = null;

    // Removing the listeners stops the views from calling back into the unbound activity.
    backImageView.setOnClickListener(null);
    backImageView = null;
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;
  }
}
