/*
 * Binds GoodsOrderDetailActivity's fields to views found in the source view, using Butter Knife's
 * Utils helpers. Three views (back, again and delete) also get debounced click listeners that
 * forward to target.Onclick. Those three views are kept in fields so that unbind can remove their
 * listeners. unbind clears every bound field and can run only once per binding.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.BorderRadiusImageView;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.SuperSwipeRefreshLayout;
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;
import com.bralerel.android_vip.krbase.widget.TitleBar;

public class GoodsOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value here means the bindings are already
   * gone.
   */
  private GoodsOrderDetailActivity target;

  /**
   * The back, again and delete views are held only so that unbind can detach their click
   * listeners.
   */
  private View backImageView;

  private View againView;

  private View deleteView;

  @UiThread
  public GoodsOrderDetailActivity_ViewBinding(final GoodsOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id. The description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'Onclick'");
    // castView checks that the found view is a LinearLayout before assigning it, and reports the
    // same field name if it is not.
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    backImageView = view;
    // A DebouncingOnClickListener suppresses further debounced clicks until the main thread
    // re-enables them, so a quick double tap calls Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    // This field is typed as a plain View, so no cast is needed.
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", BorderRadiusImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.rlCharge = Utils.findRequiredViewAsType(source, R.id.rl_charge, "field 'rlCharge'", RelativeLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvFinalPriceTxt = Utils.findRequiredViewAsType(source, R.id.tv_final_price_txt, "field 'tvFinalPriceTxt'", TextView.class);
    target.tvFinalPrice = Utils.findRequiredViewAsType(source, R.id.tv_final_price, "field 'tvFinalPrice'", TextView.class);
    target.rlCount = Utils.findRequiredViewAsType(source, R.id.rl_count, "field 'rlCount'", RelativeLayout.class);
    target.rvRedeemCode = Utils.findRequiredViewAsType(source, R.id.rv_redeem_code, "field 'rvRedeemCode'", NoScrollRecyclerView.class);
    target.rlRedeemCode = Utils.findRequiredViewAsType(source, R.id.rl_redeem_code, "field 'rlRedeemCode'", RelativeLayout.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvRedeemWait = Utils.findRequiredViewAsType(source, R.id.tv_redeem_wait, "field 'tvRedeemWait'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.rlOrder = Utils.findRequiredViewAsType(source, R.id.rl_order, "field 'rlOrder'", RelativeLayout.class);
    target.tvInvoicePhone = Utils.findRequiredViewAsType(source, R.id.tv_invoice_phone, "field 'tvInvoicePhone'", TextView.class);
    target.rlInvoice = Utils.findRequiredViewAsType(source, R.id.rl_invoice, "field 'rlInvoice'", RelativeLayout.class);
    target.nswContent = Utils.findRequiredViewAsType(source, R.id.nsw_content, "field 'nswContent'", NestedScrollView.class);
    // The "again" and delete buttons are wired exactly like the back view, and all three clicks
    // reach the same Onclick switch.
    view = Utils.findRequiredView(source, R.id.btn_again, "field 'btnAgain' and method 'Onclick'");
    target.btnAgain = Utils.castView(view, R.id.btn_again, "field 'btnAgain'", TextView.class);
    againView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'Onclick'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SuperSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsOrderDetailActivity target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later call is rejected at the check
    // above.
    this.target = null;

    target.ivBackImage = null;
    target.titleName = null;
    target.tvRightTitle = null;
    target.divTabBar = null;
    target.titleBar = null;
    target.ivPic = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
    target.tvType = null;
    target.tvPhone = null;
    target.rlCharge = null;
    target.tvCount = null;
    target.tvFinalPriceTxt = null;
    target.tvFinalPrice = null;
    target.rlCount = null;
    target.rvRedeemCode = null;
    target.rlRedeemCode = null;
    target.tvOrderNum = null;
    target.tvRedeemWait = null;
    target.tvOrderTime = null;
    target.rlOrder = null;
    target.tvInvoicePhone = null;
    target.rlInvoice = null;
    target.nswContent = null;
    target.btnAgain = null;
    target.btnDelete = null;
    target.multiStateView = null;
    target.swipeRefresh = null;

    // Removing the listeners lets the views stop holding the anonymous listeners, which reference
    // the activity.
    backImageView.setOnClickListener(null);
    backImageView = null;
    againView.setOnClickListener(null);
    againView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
