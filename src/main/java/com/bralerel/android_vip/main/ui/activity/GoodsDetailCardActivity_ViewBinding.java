/*
 * Looks up the detail-card screen's views by resource id inside a root view, stores each one in
 * the matching field of a GoodsDetailCardActivity, and sends clicks on six of them to that
 * activity's single Onclick method. The constructor does all lookups and listener wiring in one
 * pass, and unbind undoes it by nulling the activity's fields and detaching the six listeners.
 * State shared between the two is the target reference plus one saved view per clickable element.
 * unbind must follow construction and may run only once.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;
import com.bralerel.android_vip.common.widget.textview.MoneyTextView;
import com.bralerel.android_vip.krbase.widget.TitleBar;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Implements ButterKnife's Unbinder, so the owner keeps this object after binding and calls unbind
 * when its views should be released.
 */
public class GoodsDetailCardActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how unbind detects a second
   * call.
   */
  private GoodsDetailCardActivity target;

  /**
   * Raw view kept apart from target.btnMinus so unbind can still remove the listener after it has
   * nulled the activity's fields; the other five view fields below serve the same purpose.
   */
  private View viewBtnMinus;

  private View viewBtnAdd;

  private View viewBtnBuyNow;

  private View viewLlBackImage;

  private View viewLlRightShare;

  private View viewLlRightShare2;

  /**
   * Each required lookup throws if no view with that id exists under source, or if the view is not
   * of the requested class; the quoted string names the field or method in that error message.
   */
  @UiThread
  public GoodsDetailCardActivity_ViewBinding(final GoodsDetailCardActivity target, View source) {
    this.target = target;

    View view;
    target.goodsRvBanner = Utils.findRequiredViewAsType(source, R.id.goods_rv_banner, "field 'goodsRvBanner'", BannerViewPager.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvQuanyi = Utils.findRequiredViewAsType(source, R.id.tv_quanyi, "field 'tvQuanyi'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", MoneyTextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    // Clickable elements take two steps: findRequiredView returns the untyped view that receives
    // the listener, and castView then checks its type before it is stored in the typed field.
    view = Utils.findRequiredView(source, R.id.btn_minus, "field 'btnMinus' and method 'Onclick'");
    target.btnMinus = Utils.castView(view, R.id.btn_minus, "field 'btnMinus'", ImageButton.class);
    viewBtnMinus = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has been released on the main thread, so a fast double tap reaches the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same target.Onclick, which has to tell the sources apart by
        // the id of v.
        target.Onclick(v);
      }
    });
    target.tvCounter = Utils.findRequiredViewAsType(source, R.id.tv_counter, "field 'tvCounter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'Onclick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", ImageButton.class);
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.llCounter = Utils.findRequiredViewAsType(source, R.id.ll_counter, "field 'llCounter'", LinearLayout.class);
    target.rvFlow = Utils.findRequiredViewAsType(source, R.id.rv_flow, "field 'rvFlow'", NoScrollRecyclerView.class);
    target.llFlow = Utils.findRequiredViewAsType(source, R.id.ll_flow, "field 'llFlow'", LinearLayout.class);
    target.webviewDetail = Utils.findRequiredViewAsType(source, R.id.webview_detail, "field 'webviewDetail'", WebView.class);
    target.nswContent = Utils.findRequiredViewAsType(source, R.id.nsw_content, "field 'nswContent'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy_now, "field 'btnBuyNow' and method 'Onclick'");
    target.btnBuyNow = Utils.castView(view, R.id.btn_buy_now, "field 'btnBuyNow'", TextView.class);
    viewBtnBuyNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // No class is requested here, so divTabBar is stored as a plain View and no type check runs.
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
    target.llWhiteTitle = Utils.findRequiredViewAsType(source, R.id.ll_white_title, "field 'llWhiteTitle'", TitleBar.class);
    target.ivBackImage = Utils.findRequiredViewAsType(source, R.id.iv_back_image, "field 'ivBackImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back_image, "field 'llBackImage' and method 'Onclick'");
    target.llBackImage = Utils.castView(view, R.id.ll_back_image, "field 'llBackImage'", LinearLayout.class);
    viewLlBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", TitleBar.class);
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    // The cast checks against LinearLayout, so the element with this id in the layout must be a
    // LinearLayout or a subclass of it, or binding throws.
    target.ivBackImageHide = Utils.findRequiredViewAsType(source, R.id.iv_back_image_hide, "field 'ivBackImageHide'", LinearLayout.class);
    target.tvGoodsTitleHide = Utils.findRequiredViewAsType(source, R.id.tv_goods_title_hide, "field 'tvGoodsTitleHide'", TextView.class);
    target.titleBarHide = Utils.findRequiredViewAsType(source, R.id.title_bar_hide, "field 'titleBarHide'", TitleBar.class);
    target.webviewRemind = Utils.findRequiredViewAsType(source, R.id.webview_remind, "field 'webviewRemind'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ll_right_share, "field 'llRightShare' and method 'Onclick'");
    target.llRightShare = Utils.castView(view, R.id.ll_right_share, "field 'llRightShare'", LinearLayout.class);
    viewLlRightShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // A second share element is bound the same way as ll_right_share, and its clicks also reach
    // Onclick.
    view = Utils.findRequiredView(source, R.id.ll_right_share_2, "field 'llRightShare2' and method 'Onclick'");
    target.llRightShare2 = Utils.castView(view, R.id.ll_right_share_2, "field 'llRightShare2'", LinearLayout.class);
    viewLlRightShare2 = view;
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
    GoodsDetailCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means a repeated call fails at the null check above and
    // never touches the already-nulled view fields.
    this.target = null;

    // Nulling every bound field lets the activity outlive its view hierarchy without holding those
    // views.
    target.goodsRvBanner = null;
    target.tvGoodsName = null;
    target.tvQuanyi = null;
    target.tvPrice = null;
    target.tvOriginalPrice = null;
    target.llPrice = null;
    target.btnMinus = null;
    target.tvCounter = null;
    target.btnAdd = null;
    target.llCounter = null;
    target.rvFlow = null;
    target.llFlow = null;
    target.webviewDetail = null;
    target.nswContent = null;
    target.btnBuyNow = null;
    target.divTabBar = null;
    target.llWhiteTitle = null;
    target.ivBackImage = null;
    target.llBackImage = null;
    target.tvGoodsTitle = null;
    target.llTitle = null;
    target.flTitle = null;
    target.multiStateView = null;
    target.ivBackImageHide = null;
    target.tvGoodsTitleHide = null;
    target.titleBarHide = null;
    target.webviewRemind = null;
    target.llRightShare = null;
    target.llRightShare2 = null;

    // The anonymous listeners capture target, so removing them stops each view from keeping the
    // activity reachable; the saved view fields are then cleared as well.
    viewBtnMinus.setOnClickListener(null);
    viewBtnMinus = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
    viewBtnBuyNow.setOnClickListener(null);
    viewBtnBuyNow = null;
    viewLlBackImage.setOnClickListener(null);
    viewLlBackImage = null;
    viewLlRightShare.setOnClickListener(null);
    viewLlRightShare = null;
    viewLlRightShare2.setOnClickListener(null);
    viewLlRightShare2 = null;
  }
}
