/*
 * Wires the MidAutumnActivity layout to the activity's view fields and routes taps on its
 * clickable views to the activity's onClick. The constructor looks up each id under the given root
 * view, checks its class and stores it on the target. For a clickable view it also keeps its own
 * reference and installs a debouncing listener that forwards to target.onClick(v). unbind may be
 * called at most once after construction: it nulls every field it set on the activity, then
 * detaches each stored listener.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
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
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;
import com.bralerel.android_vip.common.widget.textview.AutofitTextView;
import com.bralerel.android_vip.common.widget.textview.MoneyTextView;
import com.bralerel.android_vip.krbase.widget.TitleBar;

public class MidAutumnActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, and that is how a second
   * unbind call is detected.
   */
  private MidAutumnActivity target;

  /**
   * Each clickable view is held here as well as on the activity, so unbind can still reach it to
   * clear its listener after the activity's fields are nulled.
   */
  private View backView;
  private View descView;
  private View signinView;
  private View goods1View;
  private View goods2View;
  private View goods3View;
  private View goods4View;
  private View weixinView;
  private View couponView;
  private View seckillView;
  private View emptyView;
  private View additionDescGiftView;

  /**
   * Must run on the main thread. Any id missing from source, or bound to a view of an incompatible
   * class, makes the lookup throw, so the layout must contain every id below.
   */
  @UiThread
  public MidAutumnActivity_ViewBinding(MidAutumnActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler; it is used only in the exception
    // message when the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    // castView checks the found view against LinearLayout before the assignment, so a layout
    // change to another widget type fails here rather than at a later use.
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    backView = view;
    // The anonymous listener captures target, so the activity stays reachable through this view
    // until unbind removes it. DebouncingOnClickListener ignores further clicks until it
    // re-enables itself on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that are only read, never clicked, use findRequiredViewAsType, which does lookup and
    // class check in one call and keeps no extra reference here.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    // divTabBar is stored as a plain View, so no class check applies to it.
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_desc, "field 'tvDesc' and method 'onClick'");
    target.tvDesc = Utils.castView(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    descView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCalendar = Utils.findRequiredViewAsType(source, R.id.tv_calendar, "field 'tvCalendar'", ImageView.class);
    target.tvCalendarDesc = Utils.findRequiredViewAsType(source, R.id.tv_calendar_desc, "field 'tvCalendarDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_signin, "field 'btnSignin' and method 'onClick'");
    target.btnSignin = Utils.castView(view, R.id.btn_signin, "field 'btnSignin'", TextView.class);
    signinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvCalendar = Utils.findRequiredViewAsType(source, R.id.rv_calendar, "field 'rvCalendar'", RecyclerView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", ImageView.class);
    // goods1 to goods4 each get their own listener, but all forward to the same onClick, which
    // receives the tapped view and must tell the four apart by it.
    view = Utils.findRequiredView(source, R.id.goods1, "field 'goods1' and method 'onClick'");
    target.goods1 = Utils.castView(view, R.id.goods1, "field 'goods1'", LinearLayout.class);
    goods1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods2, "field 'goods2' and method 'onClick'");
    target.goods2 = Utils.castView(view, R.id.goods2, "field 'goods2'", LinearLayout.class);
    goods2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods3, "field 'goods3' and method 'onClick'");
    target.goods3 = Utils.castView(view, R.id.goods3, "field 'goods3'", LinearLayout.class);
    goods3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods4, "field 'goods4' and method 'onClick'");
    target.goods4 = Utils.castView(view, R.id.goods4, "field 'goods4'", LinearLayout.class);
    goods4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_weixin, "field 'btnWeixin' and method 'onClick'");
    target.btnWeixin = Utils.castView(view, R.id.btn_weixin, "field 'btnWeixin'", TextView.class);
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Of the two coupon views only ivCoupon, just below, receives taps; tvCoupon is bound for
    // display and checked as an ImageView.
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_coupon, "field 'ivCoupon' and method 'onClick'");
    target.ivCoupon = Utils.castView(view, R.id.iv_coupon, "field 'ivCoupon'", ImageView.class);
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCouponDesc = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desc, "field 'tvCouponDesc'", TextView.class);
    target.tvSeckill = Utils.findRequiredViewAsType(source, R.id.tv_seckill, "field 'tvSeckill'", ImageView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvCardDesc = Utils.findRequiredViewAsType(source, R.id.tv_card_desc, "field 'tvCardDesc'", TextView.class);
    target.tvCardDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_card_desc2, "field 'tvCardDesc2'", TextView.class);
    target.tvCardLimit = Utils.findRequiredViewAsType(source, R.id.tv_card_limit, "field 'tvCardLimit'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvMiaoshajia = Utils.findRequiredViewAsType(source, R.id.tv_miaoshajia, "field 'tvMiaoshajia'", TextView.class);
    // The seckill price must be a MoneyTextView at this id, while the other card texts only need
    // to be TextViews.
    target.tvCardSeckillPrice = Utils.findRequiredViewAsType(source, R.id.tv_card_seckill_price, "field 'tvCardSeckillPrice'", MoneyTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_seckill, "field 'btnSeckill' and method 'onClick'");
    target.btnSeckill = Utils.castView(view, R.id.btn_seckill, "field 'btnSeckill'", TextView.class);
    seckillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlSeckillCard = Utils.findRequiredViewAsType(source, R.id.rl_seckill_card, "field 'rlSeckillCard'", RelativeLayout.class);
    target.tvSeckillDesc = Utils.findRequiredViewAsType(source, R.id.tv_seckill_desc, "field 'tvSeckillDesc'", TextView.class);
    // rlEmpty is a RelativeLayout container, yet it still forwards taps to onClick, so the whole
    // area acts as one tap target.
    view = Utils.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty' and method 'onClick'");
    target.rlEmpty = Utils.castView(view, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAddition = Utils.findRequiredViewAsType(source, R.id.tv_addition, "field 'tvAddition'", ImageView.class);
    target.tvAdditionDesc = Utils.findRequiredViewAsType(source, R.id.tv_addition_desc, "field 'tvAdditionDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_addition_desc_gift, "field 'tvAdditionDescGift' and method 'onClick'");
    // The cast requires AutofitTextView or a subclass at this id.
    target.tvAdditionDescGift = Utils.castView(view, R.id.tv_addition_desc_gift, "field 'tvAdditionDescGift'", AutofitTextView.class);
    additionDescGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvAddition = Utils.findRequiredViewAsType(source, R.id.rv_addition, "field 'rvAddition'", NoScrollRecyclerView.class);
    // Looked up last; a missing id anywhere above throws before this line, leaving the activity
    // only partly bound.
    target.nswContent = Utils.findRequiredViewAsType(source, R.id.nsw_content, "field 'nswContent'", NestedScrollView.class);
  }

  /**
   * Subclasses overriding this must call super. It undoes the constructor and is meant to run once
   * the views are no longer needed.
   */
  @Override
  @CallSuper
  public void unbind() {
    MidAutumnActivity target = this.target;
    // A second call finds target already null and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so even if a later step threw, a repeat call still reports
    // the bindings as cleared.
    this.target = null;

    // From here on the activity's view fields are null, so activity code touching them after
    // unbind gets a NullPointerException.
    target.ivBackImage = null;
    target.titleName = null;
    target.tvRightTitle = null;
    target.divTabBar = null;
    target.titleBar = null;
    target.ivTop = null;
    target.tvDesc = null;
    target.tvCalendar = null;
    target.tvCalendarDesc = null;
    target.btnSignin = null;
    target.rvCalendar = null;
    target.tvPoints = null;
    target.goods1 = null;
    target.goods2 = null;
    target.goods3 = null;
    target.goods4 = null;
    target.btnWeixin = null;
    target.tvCoupon = null;
    target.ivCoupon = null;
    target.tvCouponDesc = null;
    target.tvSeckill = null;
    target.tvCardName = null;
    target.tvCardDesc = null;
    target.tvCardDesc2 = null;
    target.tvCardLimit = null;
    target.tvOriginalPrice = null;
    target.tvMiaoshajia = null;
    target.tvCardSeckillPrice = null;
    target.btnSeckill = null;
    target.rlSeckillCard = null;
    target.tvSeckillDesc = null;
    target.rlEmpty = null;
    target.tvAddition = null;
    target.tvAdditionDesc = null;
    target.tvAdditionDescGift = null;
    target.rvAddition = null;
    target.nswContent = null;

    // Removing each listener drops the anonymous object that captured the activity, so the views
    // no longer hold a path to it.
    backView.setOnClickListener(null);
    backView = null;
    descView.setOnClickListener(null);
    descView = null;
    signinView.setOnClickListener(null);
    signinView = null;
    goods1View.setOnClickListener(null);
    goods1View = null;
    goods2View.setOnClickListener(null);
    goods2View = null;
    goods3View.setOnClickListener(null);
    goods3View = null;
    goods4View.setOnClickListener(null);
    goods4View = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    seckillView.setOnClickListener(null);
    seckillView = null;
    emptyView.setOnClickListener(null);
    emptyView = null;
    // Last of the twelve listeners installed in the constructor; a new clickable binding needs a
    // matching pair of lines here, or its listener keeps the activity referenced.
    additionDescGiftView.setOnClickListener(null);
    additionDescGiftView = null;
  }
}
