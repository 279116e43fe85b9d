/*
 * Connects a GoodsDetailDirectActivity to the views inside a source view. The constructor looks up
 * each required id, casts the view to its field type and stores it in the activity. It gives five
 * of those views debounced click listeners, all of which call the activity's Onclick. This object
 * keeps its own references to those five views so unbind can remove their listeners. unbind may
 * run only once, and afterwards every view field it set on the activity is null.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.krbase.widget.TitleBar;

/**
 * Binds the views and click handlers of {@link GoodsDetailDirectActivity}.
 */
public class GoodsDetailDirectActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value means the bindings were already cleared.
   */
  private GoodsDetailDirectActivity target;

  /**
   * Each clickable view is kept here as well as in the activity's field, so unbind can still reach
   * it after the activity's fields are nulled.
   */
  private View backImageView;

  private View picView;

  private View clickView;

  private View buyNowView;

  private View rightShareView;

  /**
   * The source must contain every id listed below; the description string names the field and
   * method, for the error raised when an id is missing or has another type.
   */
  @UiThread
  public GoodsDetailDirectActivity_ViewBinding(final GoodsDetailDirectActivity target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a field assignment and a click listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'Onclick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    backImageView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap leads to one Onclick
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five listeners pass the clicked view itself, so Onclick has to tell them apart by
        // the view's id.
        target.Onclick(clicked);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    // Stored as a plain View with no cast, so any view type is accepted for this id.
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'Onclick'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", CircleImageView.class);
    picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", NoScrollRecyclerView.class);
    target.rvValue = Utils.findRequiredViewAsType(source, R.id.rv_value, "field 'rvValue'", NoScrollRecyclerView.class);
    target.webviewDetail = Utils.findRequiredViewAsType(source, R.id.webview_detail, "field 'webviewDetail'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ll_click, "field 'llClick' and method 'Onclick'");
    target.llClick = Utils.castView(view, R.id.ll_click, "field 'llClick'", LinearLayout.class);
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    target.nswContent = Utils.findRequiredViewAsType(source, R.id.nsw_content, "field 'nswContent'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy_now, "field 'btnBuyNow' and method 'Onclick'");
    target.btnBuyNow = Utils.castView(view, R.id.btn_buy_now, "field 'btnBuyNow'", TextView.class);
    buyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    target.webviewRemind = Utils.findRequiredViewAsType(source, R.id.webview_remind, "field 'webviewRemind'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ll_right_share, "field 'llRightShare' and method 'Onclick'");
    target.llRightShare = Utils.castView(view, R.id.ll_right_share, "field 'llRightShare'", LinearLayout.class);
    rightShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
  }

  /**
   * Nulls this.target before anything else, so a second call fails the null check and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailDirectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the activity stops referring to the views.
    target.ivBackImage = null;
    target.titleName = null;
    target.tvRightTitle = null;
    target.divTabBar = null;
    target.titleBar = null;
    target.ivPic = null;
    target.tvGoodsName = null;
    target.etPhone = null;
    target.rvType = null;
    target.rvValue = null;
    target.webviewDetail = null;
    target.llClick = null;
    target.nswContent = null;
    target.btnBuyNow = null;
    target.multiStateView = null;
    target.webviewRemind = null;
    target.llRightShare = null;

    // Each anonymous listener captures the activity, so clearing the listeners stops the views
    // from holding a path back to it.
    backImageView.setOnClickListener(null);
    backImageView = null;
    picView.setOnClickListener(null);
    picView = null;
    clickView.setOnClickListener(null);
    clickView = null;
    buyNowView.setOnClickListener(null);
    buyNowView = null;
    rightShareView.setOnClickListener(null);
    rightShareView = null;
  }
}
